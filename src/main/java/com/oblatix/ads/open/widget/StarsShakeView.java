/*
 * A circular shake prompt. It is a FrameLayout that can paint a filled disc with a thin outer ring
 * behind a centred icon, plus an inner ring in style 2, and it rocks that icon back and forth in a
 * loop. startShake builds an AnimatorSet from createShakeAnimator. When the set ends, its listener
 * posts message 0 to the main-thread handler 500 ms later, and the handler restarts the same set,
 * so the loop runs until pauseShake or release clears the pending message. imageStyle picks the
 * icon, the easing curve and whether the inner ring is drawn.
 */
package com.oblatix.ads.open.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.helper.ResourceResolver;

import java.util.ArrayList;

/**
 * 摇一摇View
 */
public class StarsShakeView extends FrameLayout {
    public ImageView icon;//手指的icon
    public Context context;//上下文
    /**
     * Read from the isDrawCircle attribute in init and defaults to true; when false, dispatchDraw
     * draws no circles and only the icon shows.
     */
    public boolean drawCircle;
    public int bgCircleColor,
            outerCircleColor,
            innerCircleColor,
            imageStyle,// 1 小手 2 手机
            iconResId, iconSpacing;
    public float outerStrokeWidth, innerStrokeWidth, innerCircleInset;
    public Animator shakeAnimator;
    /**
     * Zero, used as the handler's restart message code, as the rotation reset value and as the
     * default spacing.
     */
    public static final int INVALID_STATE = 0;
    /**
     * Runs on the main looper, so restarts happen on the UI thread. Code 0 restarts shakeAnimator,
     * code 1 is consumed with no action, and any other code returns false.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == INVALID_STATE) {
                    if (shakeAnimator != null) {
                        shakeAnimator.start();
                    }
                    return true;
                } else if (msg.what == 1) {
                    return true;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            return false;
        }
    });

    /**
     * Shared by all the circle draws; each setter resets it before configuring it, so no style
     * carries over from one circle to the next.
     */
    public final Paint circlePaint = new Paint();

    public StarsShakeView(Context context) {
        this(context, null);
    }

    public StarsShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        try {
            ArrayList<String> filterList = new ArrayList<>();
            filterList.add("oblatix_s_shake_iconSpacing");
            filterList.add("oblatix_s_shake_isDrawCircle");
            ResourceResolver resolver = ResourceResolver.Holder.INSTANCE;
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, resolver.resolveAttrs(context, filterList));
            // Spacing is in dp and defaults to 0, which leaves the icon resize in onMeasure
            // switched off.
            iconSpacing = styledAttributes.getInt(resolver.resolveAttrId("oblatix_s_shake_iconSpacing"), INVALID_STATE);
            drawCircle = styledAttributes.getBoolean(resolver.resolveAttrId("oblatix_s_shake_isDrawCircle"), true);
            styledAttributes.recycle();
            this.context = context;
            outerStrokeWidth = 1.0f;
            outerCircleColor = Color.parseColor("#4DFFFFFF");
            bgCircleColor = Color.parseColor("#66000000");
            imageStyle = 1;
            innerCircleColor = Color.parseColor("#B3FFFFFF");
            innerStrokeWidth = 1.0f;
            // Starts with the hand drawable, to match the initial imageStyle of 1.
            iconResId = context.getResources().getIdentifier("oblatix_s_ic_shake_hand", "drawable", context.getPackageName());
            // The inner ring's radius is the outer radius minus this inset of 10 dp.
            innerCircleInset = DisplayUtils.dpToPx(10);
            icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The icon fills the view at first; onMeasure may shrink it to a square when
            // iconSpacing is positive.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            addView(icon, lp);
            setIconDrawableRes(iconResId);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void startShake() {
        try {
            // Cancel comes before clearing messages because cancelling a running set fires its
            // onAnimationEnd, which posts a restart while shakeAnimator is still set; the
            // removeCallbacksAndMessages below discards that message.
            if (shakeAnimator != null) {
                shakeAnimator.cancel();
                shakeAnimator = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // A fresh set is built on each call, so an imageStyle change alters the easing only
            // from the next startShake.
            shakeAnimator = createShakeAnimator(icon);
            if (shakeAnimator != null) {
                shakeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        try {
                            // Puts the icon back upright after a cancel mid-swing.
                            icon.setRotation(INVALID_STATE);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            // Checks the field, not the finished set; after release the handler is
                            // null, so the set plays once and stops.
                            if (shakeAnimator != null && handler != null) {
                                // A 500 ms gap between cycles: 1100 ms of animation plus this
                                // pause gives a 1600 ms cycle.
                                handler.sendMessageDelayed(handler.obtainMessage(INVALID_STATE), 500);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                });
                shakeAnimator.start();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void pauseShake() {
        try {
            // Same order as in startShake: the cancel may queue a restart through onAnimationEnd,
            // and the removal right after clears it. shakeAnimator is kept, but startShake
            // replaces it rather than resuming.
            if (shakeAnimator != null) {
                shakeAnimator.cancel();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * One shake cycle: a 300 ms alpha step from 1 to 1 that only holds still, then rotation 0, 16,
     * -16, 16, -16, 0 degrees over 100, 200, 200, 200 and 100 ms. Only the two 16 to -16 swings
     * use the bezier curve chosen here; the rest keep the animator's default interpolator.
     */
    public final Animator createShakeAnimator(View target) {
        if (target == null) {
            return null;
        }
        Interpolator bInterpolator = null;
        // Style 1 gets a curve that leaves its start steeply; every other style gets one whose
        // first control point has y 0, so it eases in from rest.
        if (imageStyle == 1) {
            bInterpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1f);
        } else {
            bInterpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.36f, 1f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (bInterpolator == null) {
            bInterpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1f);
        }

        Animator hold = ObjectAnimator.ofFloat(target, "alpha", 1, 1).setDuration(300);
        Animator b1 = ObjectAnimator.ofFloat(target, "rotation", 0, 16).setDuration(100);
        Animator b2 = ObjectAnimator.ofFloat(target, "rotation", 16, -16).setDuration(200);
        b2.setInterpolator(bInterpolator);
        Animator b3 = ObjectAnimator.ofFloat(target, "rotation", -16, 16).setDuration(200);
        Animator b4 = ObjectAnimator.ofFloat(target, "rotation", 16, -16).setDuration(200);
        b4.setInterpolator(bInterpolator);
        Animator b5 = ObjectAnimator.ofFloat(target, "rotation", -16, 0).setDuration(100);
        animatorSet.playSequentially(hold, b1, b2, b3, b4, b5);
        return animatorSet;
    }

    public void release() {
        try {
            // The handler is cleared and nulled before the cancel, so the onAnimationEnd that the
            // cancel fires sees a null handler and posts nothing. The handler is never recreated,
            // so the view cannot loop again.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (shakeAnimator != null) {
                shakeAnimator.cancel();
                shakeAnimator = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setBgCirclePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgCircleColor);
        paint.setAntiAlias(true);
    }

    private void setIconDrawableRes(int res) {
        icon.setImageResource(res);
    }

    private void setInnerCirclePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(innerStrokeWidth);
        paint.setColor(innerCircleColor);
        paint.setAntiAlias(true);
    }

    private void setOuterCirclePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setColor(outerCircleColor);
        paint.setAntiAlias(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (drawCircle) {
            // The radius fits the shorter side. For example, a 200 x 240 px view gets radius 100
            // centred at (100, 120).
            float radius = Math.min(getWidth(), getHeight()) / 2.0f;
            float centerX = getWidth() / 2.0f;
            float centerY = getHeight() / 2.0f;
            // 填充背景
            setBgCirclePaint(circlePaint);
            // Fill and outer ring share one radius, and both are drawn before super.dispatchDraw
            // so the icon paints on top.
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            // 最外层边框
            setOuterCirclePaint(circlePaint);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            // 内层圆环
            if (imageStyle == 2) {
                setInnerCirclePaint(circlePaint);
                canvas.drawCircle(centerX, centerY, radius - innerCircleInset, circlePaint);
            }
        }
        // 绘制子视图（确保图标正常显示）
        super.dispatchDraw(canvas);
    }

    // 按间距缩小图标尺寸
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures itself and the icon first; this view keeps that size and only the
        // icon is shrunk.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (iconSpacing > 0 && measuredWidth > 0 && measuredHeight > 0) {
            // Example: a 200 x 240 px view with iconSpacing 20 dp at density 2 gives 200 - 40 =
            // 160, so the centred icon becomes 160 x 160 px. A result of zero or less leaves the
            // icon as measured.
            int newIconSize = Math.min(measuredWidth, measuredHeight) - DisplayUtils.dpToPx(iconSpacing);
            if (newIconSize > 0) {
                int widthSpec = MeasureSpec.makeMeasureSpec(newIconSize, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(newIconSize, MeasureSpec.EXACTLY);
                icon.measure(widthSpec, heightSpec);
                // Writing the size into the layout params as well makes later FrameLayout measure
                // passes use the square size.
                FrameLayout.LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
                if (layoutParams.width != newIconSize || layoutParams.height != newIconSize) {
                    layoutParams.width = newIconSize;
                    layoutParams.height = newIconSize;
                }
            }
        }
    }

    /**
     * Read only in onMeasure, so the new value applies from the next measure pass.
     */
    public void setIconSpacing(int iconSpacing) {
        this.iconSpacing = iconSpacing;
    }

    /**
     * Values other than 1 and 2 keep the current drawable, get the second easing curve and draw no
     * inner ring.
     */
    public final void setImageStyle(int index) {
        imageStyle = index;
        switch (imageStyle) {
            case 1:
                setIconDrawableRes(AdUtil.resolveDrawable(context, "oblatix_s_ic_shake_hand"));
                break;
            case 2:
                setIconDrawableRes(AdUtil.resolveDrawable(context, "oblatix_s_ic_shake_phone"));
                break;
        }
    }
}
