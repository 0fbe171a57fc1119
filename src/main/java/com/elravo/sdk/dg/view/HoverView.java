package com.elravo.sdk.dg.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An overlay button that floats over the page; when it moves to another activity the new view
 * takes over the old one's place.
 */
public class HoverView extends FrameLayout {

    public HoverView(Context context) {
        super(context);
    }

    public void clone(HoverView other) {
        if (other == null) return;
        setTranslationX(other.getTranslationX());
        setTranslationY(other.getTranslationY());
    }
}
