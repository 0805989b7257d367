package c.a.a.a.a;

import android.text.TextUtils;

import java.util.List;

/**
 * Stand-in for the maker's string utility: joins the strings with the separator.
 */
public final class e_2 {
    private e_2() {
    }

    public static String f(List<String> strings, String separator) {
        return TextUtils.join(separator, strings);
    }
}
