// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringToDecimalConverter {
    private static final Pattern DECIMAL = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** The first decimal number in the value's text, or "0" when there is none. */
    public static String extractDecimalFromString(Object value) {
        return extractDecimalFrom(String.valueOf(value), "0");
    }

    /** The first decimal number in text, or fallback when there is none. */
    public static String extractDecimalFrom(String text, String fallback) {
        Matcher m = DECIMAL.matcher(text == null ? "" : text);
        return m.find() ? m.group() : fallback;
    }
}
