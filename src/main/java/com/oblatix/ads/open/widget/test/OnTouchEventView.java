package com.oblatix.ads.open.widget.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.oblatix.ads.click.TouchAdView;

/**
 * The click view of source 3: the click is reported from onTouchEvent when the finger is lifted.
 * AdClickView2 expects exactly one declared method here.
 */
public class OnTouchEventView extends TouchAdView {

    public OnTouchEventView(Context context) {
        this(context, null);
    }

    public OnTouchEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getFrom() == 3 && event.getAction() == MotionEvent.ACTION_UP && adListener != null) {
            adListener.onAdClick(this, 3);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
