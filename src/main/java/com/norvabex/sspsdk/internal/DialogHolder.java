package com.norvabex.sspsdk.internal;

import android.app.Activity;

/** Holds the dialog that DialogShowTask shows over the activity it is given. */
public final class DialogHolder {
    public ActivityDialog dialog;

    public interface ActivityDialog {
        void show(Activity activity);
    }
}
