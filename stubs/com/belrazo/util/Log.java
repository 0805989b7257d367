package com.belrazo.util;

/**
 * Stand-in for the maker's logger: each {} in the message takes the next argument, and the line
 * goes to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message, Object... args) {
        android.util.Log.d(tag, format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        android.util.Log.i(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        android.util.Log.e(tag, format(message, args));
    }

    private static String format(String message, Object[] args) {
        StringBuilder result = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int placeholder = message.indexOf("{}", start);
            if (placeholder < 0) {
                break;
            }
            result.append(message, start, placeholder).append(arg);
            start = placeholder + 2;
        }
        return result.append(message.substring(start)).toString();
    }
}
