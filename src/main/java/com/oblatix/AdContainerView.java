/*
 * Abstract FrameLayout base for ad containers that adds a public ImageLoadCallback presenter field
 * and passes both constructors straight to FrameLayout.
 */
package com.oblatix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * @desc 广告容器视图抽象类
 */
public abstract class AdContainerView extends FrameLayout {

    public ImageLoadCallback presenter;

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
