/*
 * Lists skill levels with fixed integer codes and maps a code back to its constant through a table
 * built when the enum loads. Unknown codes, such as 7, give NO_INFO.
 */
package app.arrows.data;

import java.util.HashMap;
import java.util.Map;

public enum LevelType {

    NO_INFO(0),
    BEGINNER(1),
    INTERMEDIATE(2),
    PRO(3);

    private final int value;
    private static final Map<Integer, LevelType> map = new HashMap<>();

    static {
        for (LevelType en : LevelType.values()) {
            map.put(en.value, en);
        }
    }

    LevelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LevelType valueOf(int value) {
        return map.get(value) == null ? LevelType.NO_INFO : map.get(value);
    }
}
