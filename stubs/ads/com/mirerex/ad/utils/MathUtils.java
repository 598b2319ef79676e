// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathUtils {
    public static final String firstvalue = "firstvalue";
    public static final String secondvalue = "secondvalue";

    /**
     * The key with the highest price under firstvalue, and the runner-up's price as text under
     * secondvalue when there are two or more entries.
     */
    public static HashMap<Object, Object> getTopTwoKeys(HashMap<String, Integer> map) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(map.entrySet());
        entries.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        HashMap<Object, Object> result = new HashMap<>();
        if (entries.size() > 0) {
            result.put(firstvalue, entries.get(0).getKey());
        }
        if (entries.size() > 1) {
            result.put(secondvalue, String.valueOf(entries.get(1).getValue()));
        }
        return result;
    }
}
