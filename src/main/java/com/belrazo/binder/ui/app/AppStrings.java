/*
 * Static string lookup backed by one stored context.
 */
package com.belrazo.binder.ui.app;

import android.content.Context;

/**
 * The app's strings, for code that holds no context. MXStackActivity sets the application context
 * when it starts.
 */
public final class AppStrings {
    private static Context sContext;

    private AppStrings() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static String getString(int resId) {
        // Needs setContext first: until then sContext is null and this throws
        // NullPointerException.
        return sContext.getString(resId);
    }
}
