// Stand-in for huanglib (com.lgh.huanglib): builds request parameter maps.
package com.lgh.huanglib.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionsUtils {
    /** Pairs key1, value1, key2, value2, ... into a map of strings; pairs with a null value are left out. */
    public static Map<String, String> changeMapToNet(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("changeMapToNet needs key/value pairs");
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value != null) {
                map.put(String.valueOf(keysAndValues[i]), String.valueOf(value));
            }
        }
        return map;
    }
}
