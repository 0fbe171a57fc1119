package com.norvabex.sspsdk.internal;

import android.app.Activity;

/** Lets a dialog close the page it was opened on. */
public final class ExitListener {
    public final Activity activity;

    public ExitListener(Activity activity) {
        this.activity = activity;
    }
}
