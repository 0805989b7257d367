package com.belrazo.isdk.util;

/**
 * Stand-in for the maker's string helper.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
