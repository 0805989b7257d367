/*
 * Small static helpers around activities and dialogs. The finish helpers ignore a null activity,
 * as a detached fragment would pass.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showAlert(Context context, String message) {
        // The OK button has no listener; it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static void finishWithResult(Activity activity, int resultCode, Intent data) {
        if (activity != null) {
            // The result must be set before finish to reach the caller.
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    public static void close(Activity activity) {
        finishActivity(activity);
    }

    public static int dipToPixels(Context context, float dip) {
        // The cast truncates: 3dip at density 1.5 gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }
}
