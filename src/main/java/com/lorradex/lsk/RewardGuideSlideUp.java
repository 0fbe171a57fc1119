/*
 * Builds a slide-up hint from an inflated layout holding a finger, a ripple and an arrow image,
 * and assembles their animations into one sequence of fade-in, move and fade-out. The constructor
 * inflates the layout and finds the three images. startAnimation must run before
 * getSlideUpAnimatorSet returns anything but null, and it only builds the sequence, so the caller
 * has to start it. cancelAnimations stops the sequence and each of its three phases.
 */
package com.lorradex.lsk;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.app.AppContextProvider;
import com.lorradex.log.ErrorLogger;
import com.lorradex.layout.LayoutViewFactory;
import com.lorradex.util.DimensionUtils;

/**
 * 上滑引导视图
 * 通过手指、水波纹和箭头的动画提示用户上滑
 */
@ApiLevels(levels = {0, 1, 484, 1123})
public class RewardGuideSlideUp extends RelativeLayout {
    /**
     * 手指图标
     */
    public ImageView fingerImage;
    /**
     * 手势背后的水波纹图像
     */
    public ImageView rippleImage;
    // The three phase sets are final and shared between startAnimation, which fills them, and
    // cancelAnimations, which stops them.
    public final AnimatorSet fadeOutSet = new AnimatorSet();
    public final AnimatorSet fadeInSet = new AnimatorSet();
    public final AnimatorSet holdSet = new AnimatorSet();
    /**
     * 箭头图标
     */
    public ImageView arrowImage;
    public RewardGuideSlideUp(Context context) {
        super(context);
        this.initViews(context);
    }

    // Null until startAnimation runs; each call replaces it with a new sequence.
    public AnimatorSet slideUpAnimatorSet;
    public AnimatorSet getSlideUpAnimatorSet() {
        return slideUpAnimatorSet;
    }

    public void cancelAnimations() {
        try{
            if (slideUpAnimatorSet != null) {
                slideUpAnimatorSet.cancel();
            }
            if(fadeInSet!=null){
                fadeInSet.cancel();
            }
            if(fadeOutSet!=null){
                fadeOutSet.cancel();
            }
            if(holdSet!=null){
                holdSet.cancel();
            }
        }catch (Throwable e){
            ErrorLogger.error(e.getMessage());
        }
    }

    private void initViews(Context context) {
        // A null context falls back to the app-wide context from AppContextProvider.
        View view = LayoutViewFactory.createGuideSlideUpView(context==null?AppContextProvider.getContext():context);
        this.addView(view);
        // The view must be added before these lookups, since findViewById searches this layout's
        // descendants.
        this.fingerImage = findViewById(2114387644);
        this.rippleImage = findViewById(2114387939);
        this.arrowImage = findViewById(2114387639);

    }

    public void startAnimation() {
        // 依次播放淡入、上移、淡出三组动画
        this.slideUpAnimatorSet = new AnimatorSet();

        // 手指透明度动画 - 淡入与淡出
        android.animation.ObjectAnimator fingerFadeIn =
                android.animation.ObjectAnimator.ofFloat(fingerImage, "alpha", 0f, 1f);
        android.animation.ObjectAnimator fingerFadeOut =
                android.animation.ObjectAnimator.ofFloat(fingerImage, "alpha", 1f, 0f);

        // 上移动画 - 向上移动110dp
        android.animation.ObjectAnimator fingerMoveUp =
                android.animation.ObjectAnimator.ofFloat(fingerImage, "translationY", 0f, DimensionUtils.dpToPx(getContext(), -110f));
        // The same easing curve is used for the finger move, the ripple growth and the arrow move,
        // so the three stay in step during the hold phase.
        fingerMoveUp.setInterpolator(new android.view.animation.PathInterpolator(0.2f, 0f, 0.3f, 1f));

        // 水波纹动画 - 从高度0扩展到110dp（110dp转换为像素）
        ValueAnimator rippleHeightAnim = ValueAnimator.ofInt(0, DimensionUtils.dpToPx(getContext(), 110f));
        rippleHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // The cast requires the ripple image's parent in the inflated layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) rippleImage.getLayoutParams();
                params.height = value;
                // Setting the params again makes the view lay out with the new height; for
                // example, if 110dp converts to 330 px, the height climbs from 0 to 330 over the
                // hold phase.
                rippleImage.setLayoutParams(params);
            }
        });
        rippleHeightAnim.setInterpolator(new android.view.animation.PathInterpolator(0.2f, 0f, 0.3f, 1f));

        // 水波纹透明度动画 - 淡入与淡出
        android.animation.ObjectAnimator rippleFadeIn =
                android.animation.ObjectAnimator.ofFloat(rippleImage, "alpha", 0f, 1f);
        android.animation.ObjectAnimator rippleFadeOut =
                android.animation.ObjectAnimator.ofFloat(rippleImage, "alpha", 1f, 0f);

        // 箭头动画

        android.animation.ObjectAnimator arrowFadeIn =
                android.animation.ObjectAnimator.ofFloat(arrowImage, "alpha", 0f, 1f);
        android.animation.ObjectAnimator arrowFadeOut =
                android.animation.ObjectAnimator.ofFloat(arrowImage, "alpha", 1f, 0f);
        android.animation.ObjectAnimator arrowScaleXAnim =
                android.animation.ObjectAnimator.ofFloat(arrowImage, "scaleX", 0f, 1f);
        android.animation.ObjectAnimator arrowScaleYAnim =
                android.animation.ObjectAnimator.ofFloat(arrowImage, "scaleY", 0f, 1f);

        // 箭头上移动画 - 向上移动110dp
        android.animation.ObjectAnimator arrowMoveUp =
                android.animation.ObjectAnimator.ofFloat(arrowImage, "translationY", 0f,  DimensionUtils.dpToPx(getContext(), -110f));
        arrowMoveUp.setInterpolator(new android.view.animation.PathInterpolator(0.2f, 0f, 0.3f, 1f));


        // A set's duration overrides each child's own, so every fade lasts 50 ms and every move
        // lasts 3000 ms, giving 3100 ms per run.
        fadeOutSet.setDuration(50);
        holdSet.setDuration(3000);
        fadeInSet.setDuration(50);

        fadeOutSet.playTogether(fingerFadeOut, arrowFadeOut, rippleFadeOut);
        fadeInSet.playTogether(fingerFadeIn, arrowFadeIn, arrowScaleXAnim, arrowScaleYAnim, rippleFadeIn);
        holdSet.playTogether(fingerMoveUp, rippleHeightAnim, arrowMoveUp);

        // Each phase starts only after the previous one ends; the sequence is built but not
        // started here.
        slideUpAnimatorSet.playSequentially(fadeInSet, holdSet,fadeOutSet);

    }
}
