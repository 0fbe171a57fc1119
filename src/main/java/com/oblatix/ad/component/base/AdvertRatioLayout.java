package com.oblatix.ad.component.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame behind an ad's video; a blurred copy of the cover becomes its background. */
public class AdvertRatioLayout extends FrameLayout {

    public AdvertRatioLayout(Context context) {
        super(context);
    }

    public AdvertRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
