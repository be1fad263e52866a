/*
 * Converts between ShapeType and its stored integer; null becomes NO_INFO's 0, and unknown
 * integers become NO_INFO.
 */
package app.arrows.data;

public class ShapeTypeConverter {
    public static ShapeType fromInt(int shapeType) {
        return ShapeType.valueOf(shapeType);
    }

    public static Integer fromShapeType(ShapeType shapeType) {
        return shapeType == null ? ShapeType.NO_INFO.getValue() : shapeType.getValue();
    }
}
