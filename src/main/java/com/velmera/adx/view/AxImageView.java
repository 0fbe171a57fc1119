package com.velmera.adx.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velmera.adx.util.sketch.SketchImageView;

/**
 * The ADX module's image view.
 */
public class AxImageView extends SketchImageView {
    public AxImageView(Context context) {
        super(context);
    }

    public AxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
