/*
 * Builds a frame holding a line image pinned to the top and a phone icon below it, then swings the
 * phone icon left and right in a repeating sequence. startAnimation builds a fresh rotation
 * sequence. Each time it ends, the main-thread handler gets message 0 after 500 ms, and that
 * message restarts the same animator, so the wiggle loops until stopAnimation or release.
 * Cancelling resets the icon's rotation to zero. After release the handler is gone, so a later
 * startAnimation plays the sequence once and does not repeat.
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
import java.util.List;

/**
 * 旋转图标
 */
public class StarsRotateView extends FrameLayout {

    /**
     * Runs on the main looper; message 0 restarts rotateAnimator, which is how the loop continues
     * between runs.
     */
    public Handler handler;
    public ImageView phoneImage;
    public ImageView lineImage;
    /**
     * The current wiggle sequence; null before the first startAnimation and after release.
     */
    public Animator rotateAnimator;
    public int phoneIconRes;

    /**
     * Both sizes are read as plain ints, treated as dp and converted with dpToPx. Without
     * attributes the icon is 90 dp square and the line is 110 by 36 dp. An exception anywhere here
     * is logged, and the children not yet added stay absent.
     */
    public final void initViews(Context context, @Nullable AttributeSet attrs) {
        try {
            List<String> mNames = new ArrayList<String>();
            mNames.add("oblatix_s_rotate_iconSize");
            mNames.add("oblatix_s_rotate_lineWidth");
            mNames.add("oblatix_s_rotate_lineHeight");
            int[] attributes = ResourceResolver.Holder.INSTANCE.resolveAttrs(context, mNames);
            TypedArray a = context.obtainStyledAttributes(attrs, attributes);
            int iconSize = a.getInt(ResourceResolver.Holder.INSTANCE.resolveAttrId("oblatix_s_rotate_iconSize"), 90);
            int lineWidth = a.getInt(ResourceResolver.Holder.INSTANCE.resolveAttrId("oblatix_s_rotate_lineWidth"), 110);
            int lineHeight = a.getInt(ResourceResolver.Holder.INSTANCE.resolveAttrId("oblatix_s_rotate_lineHeight"), 36);
            a.recycle();
            phoneIconRes = context.getResources().getIdentifier("oblatix_s_ic_rotate_phone", "drawable", context.getPackageName());

            lineImage = new ImageView(getContext());
            int lineResId = context.getResources().getIdentifier("oblatix_s_ic_rotate_line", "drawable", context.getPackageName());
            lineImage.setImageResource(lineResId);

            // The line image sits centered at the top of the frame.
            LayoutParams lineLp = new LayoutParams(DisplayUtils.dpToPx(lineWidth), DisplayUtils.dpToPx(lineHeight));
            lineLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            addView(lineImage, lineLp);

            phoneImage = new ImageView(getContext());
            // This has its own try so that a failing drawable still lets the phone view be added
            // and laid out.
            try {
                phoneImage.setImageResource(phoneIconRes);
            } catch (Exception e) {
                Timber.e(e);
            }

            LayoutParams phoneLp = new LayoutParams(DisplayUtils.dpToPx(iconSize), DisplayUtils.dpToPx(iconSize));
            // The icon starts 22 dp down, so with the default 36 dp line it overlaps the line's
            // lower 14 dp.
            phoneLp.topMargin = DisplayUtils.dpToPx(22);
            phoneLp.gravity = Gravity.CENTER_HORIZONTAL;
            addView(phoneImage, phoneLp);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public StarsRotateView(@NonNull Context context) {
        this(context, null);
    }

    public StarsRotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsRotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only message 0 is handled and returns true; any other what value returns false, as does
        // an exception while starting.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                try {
                    switch (msg.what) {
                        case 0: {
                            if (rotateAnimator != null) {
                                rotateAnimator.start();
                            }
                            return true;
                        }
                    }
                    return false;
                } catch (Exception e) {
                    Timber.e(e);
                    return false;
                }
            }
        });
        // Runs after the handler exists, so the views are built with the handler already in place.
        initViews(context, attrs);
    }

    /**
     * The phone icon is the view that rotates; it is null if initViews failed before creating it,
     * and createRotateAnimator then returns null.
     */
    public View getInteractionView() {
        return phoneImage;
    }

    /**
     * Gives the same 500 ms pause that onAnimationEnd waits, but the listener uses its own literal
     * rather than calling this.
     */
    public int getAnimationDelayTime() {
        return 500;
    }

    /**
     * Clears pending restarts before dropping the handler, so no queued message 0 can start the
     * animator after release.
     */
    public void release() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Cancelling a running animator also reports its end, and the end listener may queue message 0
     * at that point. Removing message 0 after the cancel discards that restart before the new
     * sequence begins.
     */
    public void startAnimation() {
        try {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
            if (handler != null) {
                handler.removeMessages(0);
            }
            rotateAnimator = createRotateAnimator();
            if (rotateAnimator != null) {
                rotateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        try {
                            // Returns the icon upright when the sequence is stopped partway
                            // through a swing.
                            phoneImage.setRotation(0);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            // A repeat is scheduled only while the view still holds both an
                            // animator and a handler, so release stops the loop.
                            if (rotateAnimator != null) {
                                if (handler != null) {
                                    // The same animator object is restarted through message 0
                                    // rather than being rebuilt. With the 2500 ms sequence, this
                                    // gives one cycle every 3000 ms.
                                    handler.sendMessageDelayed(handler.obtainMessage(0), 500L);
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                });
                rotateAnimator.start();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void stopAnimation() {
        try {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Each step starts at the angle where the previous one ended, so the icon never jumps.
     * Durations are 500+500+5×50 ms for each side, so the full sequence runs 2500 ms.
     */
    public final Animator createRotateAnimator() {
        View view = getInteractionView();
        if(view == null){
            return null;
        }
        AnimatorSet set = new AnimatorSet();
        try {
            // Slow 500 ms tilt to -25 degrees.
            ObjectAnimator rotate0 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -25).setDuration(500);
            // An alpha from 1 to 1 changes nothing visible; it holds the tilt for 500 ms.
            ObjectAnimator alpha0 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f).setDuration(500);

            // 左右震动
            ObjectAnimator rotate01 = ObjectAnimator.ofFloat(view, "rotation", -25f, 0.0f).setDuration(50);
            // After snapping back from -25 degrees in 50 ms, two quick swings to +12 and -12
            // degrees make the shake.
            ObjectAnimator rotate1 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 12.0f).setDuration(50);
            ObjectAnimator rotate11 = ObjectAnimator.ofFloat(view, "rotation", 12.0f, 0.0f).setDuration(50);

            ObjectAnimator rotate2 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -12f).setDuration(50);
            ObjectAnimator rotate22 = ObjectAnimator.ofFloat(view, "rotation", -12.0f, 0.0f).setDuration(50);

            // The same pattern is mirrored: a slow tilt to +25 degrees, a 500 ms hold, then quick
            // swings to -12 and +12 degrees.
            ObjectAnimator rotate3 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 25.0f).setDuration(500);
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f).setDuration(500);

            // 左右震动
            ObjectAnimator rotate3_1 = ObjectAnimator.ofFloat(view, "rotation", 25f, 0.0f).setDuration(50);
            ObjectAnimator rotate4 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -12.0f).setDuration(50);
            ObjectAnimator rotate44 = ObjectAnimator.ofFloat(view, "rotation", -12.0f, 0.0f).setDuration(50);

            ObjectAnimator rotate5 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 12.0f).setDuration(50);
            ObjectAnimator rotate55 = ObjectAnimator.ofFloat(view, "rotation", 12.0f, 0.0f).setDuration(50);

            // playSequentially runs these one after another in the listed order, ending at
            // rotation 0.
            set.playSequentially(rotate0, alpha0, rotate01
                    , rotate1, rotate11
                    , rotate2, rotate22
                    , rotate3, alpha1, rotate3_1
                    , rotate4, rotate44
                    , rotate5, rotate55);
        } catch (Exception e) {
            Timber.e(e);
        }
        return set;
    }
}
