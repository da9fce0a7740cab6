// Stand-in for the Kidoz SDK's ad page types and their index codes (the declaration order).
package html;

import java.util.HashMap;
import java.util.Map;

public enum HtmlType {
    NONE,
    VAST,
    MRAID,
    DOUBLE_CLICK,
    SUPER_AWESOME,
    JAVASCRIPT;

    public static final Map<Integer, HtmlType> indexToType = new HashMap<>();
    public static final Map<HtmlType, Integer> typeToIndex = new HashMap<>();

    static {
        for (HtmlType type : values()) {
            indexToType.put(type.ordinal(), type);
            typeToIndex.put(type, type.ordinal());
        }
    }
}
