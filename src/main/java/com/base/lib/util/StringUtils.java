package com.base.lib.util;

public class StringUtils {
    /** True for null, empty or blank text. */
    public static boolean isEmptyFinally(String text) {
        return text == null || text.trim().isEmpty();
    }
}
