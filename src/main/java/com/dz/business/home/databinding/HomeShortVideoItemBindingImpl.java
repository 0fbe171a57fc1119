/*
 * Concrete binding for home_short_video_item that looks up the layout's views once, at
 * construction, and passes them to the abstract parent in the parent's parameter order. The static
 * sViewsWithIds table gives each view id an array index, and ViewDataBinding.mapBindings fills an
 * array of that size from the inflated tree. The private constructor then casts each slot to its
 * field type. The layout has no binding variables or observable fields, so the dirty-flag methods
 * only record whether a rebind was requested, and executeBindings writes nothing to the views.
 */
package com.dz.business.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.base.view.DzSeekBarSmooth;
import com.dz.business.base.view.FoldTextView;
import com.dz.business.home.R;
import com.dz.business.video.ui.VideoFunctionButton;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

public class HomeShortVideoItemBindingImpl extends HomeShortVideoItemBinding {

    /**
     * Null because the layout has no included binding layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind mask, read and written only while holding this object's lock; it is -1 right
     * after construction, 1 after invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags;

    /**
     * Clears the flag without touching any view, since there are no expressions to evaluate; the
     * reset is still needed so hasPendingBindings reports false afterwards.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flag before requestRebind so that a rebind scheduled by that call finds work
     * pending.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered (localFieldCount is 0), so no field change ever triggers
     * a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ignores both variableId and the value and returns true for any input, so nothing set here
     * reaches the views.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sIncludes = null;
        // Index 0 is left for the root view, which mapBindings places there, and the ids below
        // take 1 through 41. For example, R.id.tvSpeed maps to 6, and views[6] becomes the tvSpeed
        // field.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.playerContainer, 1);
        sparseIntArray.put(R.id.ivThumb, 2);
        sparseIntArray.put(R.id.shadow_top_1, 3);
        sparseIntArray.put(R.id.shadow_bottom_1, 4);
        sparseIntArray.put(R.id.groupSpeed, 5);
        sparseIntArray.put(R.id.tvSpeed, 6);
        sparseIntArray.put(R.id.ivSpeed, 7);
        sparseIntArray.put(R.id.ivPlayIcon, 8);
        sparseIntArray.put(R.id.autoNextCountdownLayout, 9);
        sparseIntArray.put(R.id.tvAutoNextCountdown, 10);
        sparseIntArray.put(R.id.groupSeekTime, 11);
        sparseIntArray.put(R.id.tvCurrent, 12);
        sparseIntArray.put(R.id.tvLine, 13);
        sparseIntArray.put(R.id.tvDuration, 14);
        sparseIntArray.put(R.id.seekBarContainer1, 15);
        sparseIntArray.put(R.id.seekBarBg, 16);
        sparseIntArray.put(R.id.seekBarContainer, 17);
        sparseIntArray.put(R.id.seekBar, 18);
        sparseIntArray.put(R.id.btnComment, 19);
        sparseIntArray.put(R.id.lvFavorite, 20);
        sparseIntArray.put(R.id.btnFavorite, 21);
        sparseIntArray.put(R.id.btnLike, 22);
        sparseIntArray.put(R.id.ivHead, 23);
        sparseIntArray.put(R.id.style1Bg, 24);
        sparseIntArray.put(R.id.style1IvCover, 25);
        sparseIntArray.put(R.id.style1TvTitle, 26);
        sparseIntArray.put(R.id.style1TvTag1, 27);
        sparseIntArray.put(R.id.style1TvTag2, 28);
        sparseIntArray.put(R.id.style1TvTag3, 29);
        sparseIntArray.put(R.id.style1IvEndNavigate, 30);
        sparseIntArray.put(R.id.style1TvChapterAll, 31);
        sparseIntArray.put(R.id.style2Bg, 32);
        sparseIntArray.put(R.id.style2IvWatch, 33);
        sparseIntArray.put(R.id.style2TvWatch, 34);
        sparseIntArray.put(R.id.style2IvEndNavigate, 35);
        sparseIntArray.put(R.id.tvDesc, 36);
        sparseIntArray.put(R.id.tvAuthor, 37);
        sparseIntArray.put(R.id.home_short_video_cl, 38);
        sparseIntArray.put(R.id.home_short_video_class_tv, 39);
        sparseIntArray.put(R.id.home_short_video_label_count_tv, 40);
        sparseIntArray.put(R.id.home_short_video_label_arrow_icon, 41);
    }

    public HomeShortVideoItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 42 is the array size: the root at index 0 plus the 41 ids registered above, so any new
        // id needs both a new index and a larger size.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 42, sIncludes, sViewsWithIds));
    }

    private HomeShortVideoItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Passes 0 as localFieldCount and casts each mapped slot to its declared type, so a view
        // in the layout whose class differs from that type fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (DzConstraintLayout) views[9], (VideoFunctionButton) views[19], (VideoFunctionButton) views[21], (VideoFunctionButton) views[22], (Group) views[11], (Group) views[5], (DzConstraintLayout) views[38], (DzTextView) views[39], (DzView) views[41], (DzTextView) views[40], (DzImageView) views[23], (ImageView) views[8], (DzImageView) views[7], (DzImageView) views[2], (LottieAnimationView) views[20], (DzFrameLayout) views[1], (DzConstraintLayout) views[0], (DzSeekBarSmooth) views[18], (DzView) views[16], (RelativeLayout) views[17], (RelativeLayout) views[15], (View) views[4], (DzView) views[3], (DzConstraintLayout) views[24], (DzImageView) views[25], (DzImageView) views[30], (DzTextView) views[31], (DzTextView) views[27], (DzTextView) views[28], (DzTextView) views[29], (DzTextView) views[26], (DzConstraintLayout) views[32], (DzImageView) views[35], (DzImageView) views[33], (DzTextView) views[34], (DzTextView) views[37], (DzTextView) views[10], (DzTextView) views[12], (FoldTextView) views[36], (DzTextView) views[14], (DzTextView) views[13], (DzTextView) views[6]);
        // All bits set, so the binding counts as dirty before invalidateAll runs.
        this.mDirtyFlags = -1L;
        // Clears the root's view tag now that mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(view) can find
        // it later.
        setRootTag(view);
        // Replaces the all-ones mask with 1 and schedules the first bindings pass, which only
        // clears the flag.
        invalidateAll();
    }
}
