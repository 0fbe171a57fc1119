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
}
