/*
 * Converts LevelType to and from its integer code, turning null into NO_INFO's 0.
 */
package app.arrows.data;

public class LevelTypeConverter {

    public static int fromLevelType(LevelType value) {
        return value == null ? LevelType.NO_INFO.getValue() : value.getValue();
    }

    public static LevelType fromInt(int value) {
        return LevelType.valueOf(value);
    }
}
