/*
 * Shape kinds, each paired with the integer used to store it; valueOf(int) turns a stored integer
 * back into a constant.
 */
package app.arrows.data;

import java.util.HashMap;
import java.util.Map;

public enum ShapeType {
    NO_INFO(0),
    PARALLEL(1),
    BARRELED(2),
    TAPERED_FRONT(3),
    TAPERED_REAR(4);

    private final int value;

    ShapeType( int value) {
        this.value=value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Built once in the static block from every constant, keyed by its integer value.
     */
    private static final Map<Integer, ShapeType> map = new HashMap<>();

    static {
        for (ShapeType shapeType : ShapeType.values()) {
            map.put(shapeType.value, shapeType);
        }
    }

    /**
     * Values with no constant fall back to NO_INFO, e.g. 7 gives NO_INFO while 3 gives
     * TAPERED_FRONT.
     */
    public static ShapeType valueOf(int value) {
        return map.get(value) == null ? NO_INFO : map.get(value);
    }
}
