package com.oblatix;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog of the SDK shown over an activity with the given theme; subclasses keep the window's
 * content view in contentView once they have set their layout.
 */
public class ThemedDialog extends Dialog {
    public View contentView;

    public ThemedDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
