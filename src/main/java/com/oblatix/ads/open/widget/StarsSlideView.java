/*
 * A swipe-up hint: a hand icon anchored at the bottom centre that slides up and back in a loop.
 * startSlide builds an AnimatorSet on the view from getInteractionView. Its end listener posts
 * message 0 to the main-thread handler after 500 ms, and the handler restarts the same set.
 * stopSlide and release cancel the set and clear pending messages, and release also nulls the
 * handler so the loop cannot resume.
 */
package com.oblatix.ads.open.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.helper.ResourceResolver;

import java.util.ArrayList;

/**
 * 滑动按钮
 */
public class StarsSlideView extends FrameLayout {

    public ImageView slideIcon;

    public int iconRes;

    public Animator slideAnimator;

    /**
     * Message 0 restarts slideAnimator; other codes return false.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (slideAnimator != null) {
                    slideAnimator.start();
                }
                return true;
            }
            return false;
        }
    });

    public StarsSlideView(@NonNull Context context) {
        this(context, null);
    }

    public StarsSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsSlideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        try {
            ArrayList<String> filterList = new ArrayList<>();
            filterList.add("oblatix_s_rotate_iconSize");
            ResourceResolver resolver = ResourceResolver.Holder.INSTANCE;
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, resolver.resolveAttrs(context, filterList));
            // The icon's edge length in dp, 70 when the attribute is absent.
            int iconSize = styledAttributes.getInt(resolver.resolveAttrId("oblatix_s_rotate_iconSize"), 70);
            styledAttributes.recycle();
            iconRes = context.getResources().getIdentifier("oblatix_s_ic_slide_hand", "drawable", context.getPackageName());
            slideIcon = new ImageView(getContext());
            slideIcon.setImageResource(iconRes);
            LayoutParams lp = new LayoutParams(DisplayUtils.dpToPx(iconSize), DisplayUtils.dpToPx(iconSize));
            // Anchored at the bottom centre, so the upward translation starts from the lower edge.
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            addView(slideIcon, lp);
        } catch (Exception e) {
            // On failure slideIcon may stay null; getInteractionView then returns null and
            // startSlide builds no animator.
            Timber.e(e);
        }
    }

    public void startSlide() {
        // Cancel comes before removing message 0 because cancelling a running set fires
        // onAnimationEnd, which posts a restart while slideAnimator is still set. Messages are
        // cleared only when an animator existed.
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
            if (handler != null) {
                handler.removeMessages(0);
            }
        }
        AnimatorSet animatorSet = null;
        View target = getInteractionView();
        if (target != null) {
            animatorSet = new AnimatorSet();
            try {
                // Translation is in pixels: 160 px up over 1000 ms, back in 200 ms, then a 200 ms
                // alpha step from 1 to 1 that only holds still. That is 1400 ms per cycle, plus
                // the 500 ms gap, 1900 ms in all.
                Animator slideUp = ObjectAnimator.ofFloat(target, "translationY", 0, -160).setDuration(1000);
                Animator slideDown = ObjectAnimator.ofFloat(target, "translationY", -160, 0).setDuration(200);
                Animator aleph = ObjectAnimator.ofFloat(target, "alpha", 1, 1).setDuration(200);
                animatorSet.playSequentially(slideUp, slideDown, aleph);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Stays null when there is no target, so no listener is added and nothing starts.
        slideAnimator = animatorSet;
        if (null != slideAnimator) {
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    try {
                        // Puts the icon back at its resting position after a cancel mid-slide.
                        slideIcon.setRotation(0);
                        slideIcon.setTranslationY(0);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        // Checks the field and the handler, so after release, with a null handler,
                        // no restart is queued.
                        if (slideAnimator != null && handler != null) {
                            handler.sendMessageDelayed(handler.obtainMessage(0), 500);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            });
            slideAnimator.start();
        }
    }

    public int getAnimationDelayTime() {
        // Equal to the 500 ms pause the loop waits between cycles.
        return 500;
    }

    public void stopSlide() {
        try {
            // The cancel may queue a restart through onAnimationEnd, and the removal right after
            // discards it. slideAnimator is kept, but startSlide replaces it.
            if (null != slideAnimator) {
                slideAnimator.cancel();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public View getInteractionView() {
        return slideIcon;//手指icon
    }

    /**
     * 设置手机尺寸
     */
    public void setPhoneSize(int size) {
        // Replaces the icon's layout params with a square of size dp on each side, keeping the
        // bottom-centre gravity that init set.
        LayoutParams lp = new LayoutParams(DisplayUtils.dpToPx(size), DisplayUtils.dpToPx(size));
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        slideIcon.setLayoutParams(lp);
    }

    public void release() {
        try {
            // The handler is nulled before the cancel, so the onAnimationEnd the cancel triggers
            // finds no handler and posts nothing.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (slideAnimator != null) {
                slideAnimator.cancel();
                slideAnimator = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
