// Stand-in for the bramelio pay plugin's StringUtils, which is not in the tree and not served: form strings
// ("k=v&k=v") and blank/equal tests. The meaning of the plugin's flag arguments is unknown; they change nothing here.
package com.bramelio.plugin.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The pairs in key order. */
    public static String createFormString(HashMap map, boolean flag1, boolean flag2) {
        StringBuilder sb = new StringBuilder();
        for (Object e : new TreeMap<Object, Object>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(((Map.Entry) e).getKey()).append('=').append(((Map.Entry) e).getValue());
        }
        return sb.toString();
    }

    /** Splits on '&' and each pair's first '='. */
    public static HashMap<String, String> parseFormString(String s, boolean flag) {
        HashMap<String, String> map = new HashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }
}
