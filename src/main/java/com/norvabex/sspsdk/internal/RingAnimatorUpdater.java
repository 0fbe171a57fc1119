package com.norvabex.sspsdk.internal;

import android.animation.ValueAnimator;

import com.norvabex.sspsdk.component.interaction.QyRingView;

/** Hands each animated radius to the ring view. */
public final class RingAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final QyRingView view;

    public RingAnimatorUpdater(QyRingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setRadiusOffset((Float) animation.getAnimatedValue());
    }
}
