package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the SDK. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** A toast of about durationMs: the long toast from 2.5 s up. */
    public static void show(Context context, String text, int durationMs) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text,
                    durationMs >= 2500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
