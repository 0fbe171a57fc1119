package com.oblatix.ads.reward;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

/** Records where the finger went down and up on the app panel's button (the click's position); the click itself goes on. */
public class TouchListener implements View.OnTouchListener {
    public final RewardActivity activity;

    public TouchListener(RewardActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.downX = event.getRawX();
            activity.downY = event.getRawY();
            if (activity.macroBean != null) {
                activity.macroBean.onTouchDown();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.upX = event.getRawX();
            activity.upY = event.getRawY();
            if (activity.macroBean != null) {
                activity.macroBean.onTouchUp();
            }
        }
        return false;
    }
}
