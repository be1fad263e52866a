/*
 * Lists arrow construction kinds, each with a fixed integer code, and maps codes back to constants
 * through a table filled once when the enum loads. valueOf(int) falls back to NO_INFO for any
 * unknown code, so 9 gives NO_INFO. toImageResId returns a drawable id for three kinds only and 0
 * for all others.
 */
package app.arrows.data;

import com.caldatro.arrows.R;

import java.util.HashMap;
import java.util.Map;

public enum ConstructionType {

    NO_INFO(0),
    ALUMINUM(1),
    CARBON(2),
    ALUMINUM_CORE_CARBON_OUTSIDE(3),
    CARBON_CORE_ALUMINUM_OUTSIDE(4),
    FIBERGLASS(5),
    CARBON_GLASS_COMPOSITE(6);

    private final int value;
    private static final Map<Integer, ConstructionType> map = new HashMap<>();

    static {
        for (ConstructionType en : ConstructionType.values()) {
            map.put(en.value, en);
        }
    }

    ConstructionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConstructionType valueOf(int value) {
        return map.get(value) == null ? ConstructionType.NO_INFO : map.get(value);
    }

    /**
     * value must not be null, because a switch on a null enum throws NullPointerException.
     */
    public static int toImageResId(ConstructionType value) {
        int result;

        switch (value) {
            case ALUMINUM:
                result = R.drawable.ic_construction_a;
                break;
            case CARBON:
                result = R.drawable.ic_construction_c;
                break;
            case ALUMINUM_CORE_CARBON_OUTSIDE:
                result = R.drawable.ic_construction_ac;
                break;
            default:
                result = 0;
                break;
        }

        return result;
    }
}
