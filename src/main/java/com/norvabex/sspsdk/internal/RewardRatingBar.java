package com.norvabex.sspsdk.internal;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.norvabex.sspsdk.R;

/**
 * Custom RatingBar with drawable and spacing.
 */
public final class RewardRatingBar extends RatingBar {

    /**
     * Right to left layout.
     */
    public final boolean rtl;

    /**
     * Foreground drawable tint.
     */
    public ColorStateList tintFront;

    /**
     * Background drawable tint.
     */
    public ColorStateList tintBack;
    public ColorStateList secondaryTint;

    public final boolean keepOriginColor;

    /**
     * Scale factor of the RatingBar.
     */
    public final float scaleFactor;

    /**
     * Spacing between stars.
     */
    public float starSpacing;

    /**
     * Drawable to be used as the rating star.
     */
    public final int starDrawableRes;

    /**
     * Drawable to be used as the background star.
     */
    public final int bgDrawableRes;

    public final RatingDrawable ratingDrawable;

    public RewardRatingBar(AppCompatActivity activity) {
        super(activity, null);
        TypedArray typedArray = activity.obtainStyledAttributes(null, R.styleable.qy_reward_andratingbar, 0, 0);
        // With rtl set, star and background colors trade places and the substar color is ignored;
        // together with the flipped rating this draws the stars from the other side.
        this.rtl = typedArray.getBoolean(R.styleable.qy_reward_andratingbar_qy_right2left, false);

        if (typedArray.hasValue(R.styleable.qy_reward_andratingbar_qy_star_color)) {
            if (rtl) {
                tintBack = typedArray.getColorStateList(R.styleable.qy_reward_andratingbar_qy_star_color);
            } else {
                tintFront = typedArray.getColorStateList(R.styleable.qy_reward_andratingbar_qy_star_color);
            }
        }
        if (typedArray.hasValue(R.styleable.qy_reward_andratingbar_qy_substar_color) && !rtl) {
            secondaryTint = typedArray.getColorStateList(R.styleable.qy_reward_andratingbar_qy_substar_color);
        }
        if (typedArray.hasValue(R.styleable.qy_reward_andratingbar_qy_bg_color)) {
            if (rtl) {
                tintFront = typedArray.getColorStateList(R.styleable.qy_reward_andratingbar_qy_bg_color);
            } else {
                tintBack = typedArray.getColorStateList(R.styleable.qy_reward_andratingbar_qy_bg_color);
            }
        }

        this.keepOriginColor = typedArray.getBoolean(R.styleable.qy_reward_andratingbar_qy_keep_origincolor, false);
        this.scaleFactor = typedArray.getFloat(R.styleable.qy_reward_andratingbar_qy_scale_factor, 1.0f);
        this.starSpacing = typedArray.getDimension(R.styleable.qy_reward_andratingbar_qy_star_spacing, 0.0f);
        this.starDrawableRes = typedArray.getResourceId(R.styleable.qy_reward_andratingbar_qy_star_drawable, R.drawable.qy_ic_baseline_star_24);
        // Without a separate background drawable, the star drawable is used for both layers.
        if (typedArray.hasValue(R.styleable.qy_reward_andratingbar_qy_bg_drawable)) {
            bgDrawableRes = typedArray.getResourceId(R.styleable.qy_reward_andratingbar_qy_bg_drawable, R.drawable.qy_ic_baseline_star_24);
        } else {
            bgDrawableRes = starDrawableRes;
        }
        typedArray.recycle();

        ratingDrawable = new RatingDrawable(starDrawableRes, bgDrawableRes, activity, keepOriginColor);
        int numStars = getNumStars();
        RatingLayerDrawable backgroundLayer = ratingDrawable.getLayer(android.R.id.background);
        // Every layer needs the star count before the drawable is installed, so each one tiles the
        // same number of stars.
        backgroundLayer.starCount = numStars;
        backgroundLayer.invalidateSelf();
        RatingLayerDrawable secondaryLayer = ratingDrawable.getLayer(android.R.id.secondaryProgress);
        secondaryLayer.starCount = numStars;
        secondaryLayer.invalidateSelf();
        RatingLayerDrawable progressLayer = ratingDrawable.getLayer(android.R.id.progress);
        progressLayer.starCount = numStars;
        progressLayer.invalidateSelf();
        // Installing the drawable here also applies the tints gathered above.
        setProgressDrawable(ratingDrawable);
        if (rtl) {
            // Mirrors the rating for rtl. Example: 5 stars at rating 2 become 3.
            setRating(getNumStars() - getRating());
        }
    }

    public final Drawable findLayer(int layerId, boolean fallbackToCurrent) {
        Drawable current = getProgressDrawable();
        if (current == null) return null;
        // mutate so tinting does not leak into other drawables sharing the same constant state.
        current.mutate();

        Drawable layer = null;
        if (current instanceof LayerDrawable) {
            layer = ((LayerDrawable) current).findDrawableByLayerId(layerId);
        }
        // Only the progress tint falls back to the whole drawable when it is not layered; the
        // background and secondary tints then apply nowhere.
        return (layer == null && fallbackToCurrent) ? current : layer;
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int availableHeight = getMeasuredHeight();

        Drawable drawable = ratingDrawable.getLayer(android.R.id.progress).drawable;
        float bitmapAspectRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        // Width of all stars together at the measured height. Example: aspect 1, height 40, 5
        // stars, scale 1 gives 200; spacing 4 adds 16, so 216 is requested.
        int singleStarWidth = Math.round(bitmapAspectRatio * availableHeight * getNumStars() * scaleFactor);

        int totalSpacing = (int) ((getNumStars() - 1) * starSpacing);
        int totalWidth = singleStarWidth + totalSpacing;
        setMeasuredDimension(View.resolveSizeAndState(totalWidth, widthMeasureSpec, 0), availableHeight);
    }

    @Override
    public final void setNumStars(int numStars) {
        super.setNumStars(numStars);
        // ratingDrawable is still null while the superclass constructor runs, so calls made then
        // only update the base class.
        if (ratingDrawable != null) {
            RatingLayerDrawable backgroundLayer = ratingDrawable.getLayer(android.R.id.background);
            backgroundLayer.starCount = numStars;
            backgroundLayer.invalidateSelf();
            RatingLayerDrawable secondaryLayer = ratingDrawable.getLayer(android.R.id.secondaryProgress);
            secondaryLayer.starCount = numStars;
            secondaryLayer.invalidateSelf();
            RatingLayerDrawable progressLayer = ratingDrawable.getLayer(android.R.id.progress);
            progressLayer.starCount = numStars;
            progressLayer.invalidateSelf();
        }
    }

    @Override
    public final void setProgressDrawable(Drawable d) {
        super.setProgressDrawable(d);
        // During the superclass constructor the tint fields are still null, so no tint is applied
        // then.
        if (getProgressDrawable() != null) {
            if (tintFront != null) {
                Drawable progressLayer = findLayer(android.R.id.progress, true);
                if (progressLayer != null) {
                    applyTint(progressLayer, tintFront);
                }
            }
            if (tintBack != null) {
                Drawable backLayer = findLayer(android.R.id.background, false);
                if (backLayer != null) {
                    applyTint(backLayer, tintBack);
                }
            }
            if (secondaryTint != null) {
                Drawable secondaryLayer = findLayer(android.R.id.secondaryProgress, false);
                if (secondaryLayer != null) {
                    applyTint(secondaryLayer, secondaryTint);
                }
            }
        }
    }

    @Override
    public final synchronized void setSecondaryProgress(int secondaryProgress) {
        super.setSecondaryProgress(secondaryProgress);
        getRating();
    }

    /* ---------- Utils ---------- */
    public final void applyTint(Drawable drawable, ColorStateList colorStateList) {
        // A null list leaves the drawable unchanged; stateful drawables are synced to the view's
        // current state.
        if (colorStateList == null) return;

        if (drawable instanceof TintableDrawable) {
            drawable.setTintList(colorStateList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTintList(colorStateList);
        }
        if (drawable.isStateful()) {
            drawable.setState(getDrawableState());
        }
    }

}
