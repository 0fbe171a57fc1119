package com.elravo.sdk.dg.floating.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An overlay button of a floating window, placed on the decor view of the activity in front.
 */
public abstract class FloatingOverlay {
    public final int id;
    public View view;
    public final FrameLayout.LayoutParams layoutParams;

    public FloatingOverlay(int id, View view, FrameLayout.LayoutParams layoutParams) {
        this.id = id;
        this.view = view;
        this.layoutParams = layoutParams;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /** Puts the button onto the given activity's decor view. */
    public abstract void refreshView(Activity activity);

    public abstract void onOverlayClick();
}
