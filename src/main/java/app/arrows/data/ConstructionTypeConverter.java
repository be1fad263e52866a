/*
 * Converts ConstructionType to its integer code and back, turning null into NO_INFO's code 0.
 */
package app.arrows.data;

public class ConstructionTypeConverter {

    public static int fromConstructionType(ConstructionType value) {
        return value == null ? ConstructionType.NO_INFO.getValue() : value.getValue();
    }

    public static ConstructionType fromInt(int value) {
        return ConstructionType.valueOf(value);
    }
}
