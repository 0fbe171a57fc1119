/*
 * A subclass of AdClickView2 that, when getFrom reports source 2, treats a touch down followed by
 * an up as an ad click and reports it with source 2. It installs itself as the touch listener, and
 * touched carries state from the down event to the up event.
 */
package com.oblatix.ads.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 按下后抬起时回调广告点击
 */
public class TouchAdView extends AdClickView2 implements View.OnTouchListener {

    /**
     * Set on ACTION_DOWN and not cleared anywhere in this class, so it stays true for later
     * gestures.
     */
    public boolean touched = false;
    public TouchAdView(Context context) {
        this(context, null);
    }

    public TouchAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * flag 为 true 时处理触摸：按下记录，抬起时回调点击
     */
    public boolean handleTouch(boolean flag, int from, MotionEvent e, View view){
        // Returning true on down and up means the view's own onTouchEvent does not run for those
        // events, so onClick does not also fire for the gesture. Moves, and an up with no earlier
        // down, return false.
        if(flag){
           if(e.getAction() == MotionEvent.ACTION_DOWN){
                touched = true;
                return true;
            }else if(e.getAction() == MotionEvent.ACTION_UP){
                if(touched){
                    if(adListener != null){
                        adListener.onAdClick(view,from);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any other source returns false, which leaves the event to the normal click path in
        // AdClickView2.onClick.
        if(getFrom() == 2){
            return handleTouch(true, 2, event, v);
        }
        return false;
    }

}
