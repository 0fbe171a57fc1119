/*
 * Binds the home_recommend_short_video_item layout. The constructor walks the inflated view tree
 * once with mapBindings, using the static id-to-slot table, and passes the 43 views it finds to
 * the parent constructor in parameter order. No binding expressions are evaluated, so the rebind
 * cycle tracks only one dirty-flag field. invalidateAll sets that flag and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view. Every read
 * and write of the flag happens inside a block synchronized on this instance.
 */
package com.dz.business.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.home.R;

public class HomeRecommendShortVideoItemBindingImpl extends HomeRecommendShortVideoItemBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed
        // because it holds the root view. For example, R.id.seekBar maps to slot 19, which the
        // private constructor casts to DzSeekBarSmooth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerContainer, 1);
        sViewsWithIds.put(R.id.controller, 2);
        sViewsWithIds.put(R.id.ivThumb, 3);
        sViewsWithIds.put(R.id.shadow_top_1, 4);
        sViewsWithIds.put(R.id.shadow_bottom_1, 5);
        sViewsWithIds.put(R.id.groupSpeed, 6);
        sViewsWithIds.put(R.id.tvSpeed, 7);
        sViewsWithIds.put(R.id.ivSpeed, 8);
        sViewsWithIds.put(R.id.ivPlayIcon, 9);
        sViewsWithIds.put(R.id.autoNextCountdownLayout, 10);
        sViewsWithIds.put(R.id.tvAutoNextCountdown, 11);
        sViewsWithIds.put(R.id.groupSeekTime, 12);
        sViewsWithIds.put(R.id.tvCurrent, 13);
        sViewsWithIds.put(R.id.tvLine, 14);
        sViewsWithIds.put(R.id.tvDuration, 15);
        sViewsWithIds.put(R.id.seekBarContainer1, 16);
        sViewsWithIds.put(R.id.seekBarBg, 17);
        sViewsWithIds.put(R.id.seekBarContainer, 18);
        sViewsWithIds.put(R.id.seekBar, 19);
        sViewsWithIds.put(R.id.btnComment, 20);
        sViewsWithIds.put(R.id.lvFavorite, 21);
        sViewsWithIds.put(R.id.btnFavorite, 22);
        sViewsWithIds.put(R.id.btnLike, 23);
        sViewsWithIds.put(R.id.ivHead, 24);
        sViewsWithIds.put(R.id.style1Bg, 25);
        sViewsWithIds.put(R.id.style1IvCover, 26);
        sViewsWithIds.put(R.id.style1TvTitle, 27);
        sViewsWithIds.put(R.id.style1TvTag1, 28);
        sViewsWithIds.put(R.id.style1TvTag2, 29);
        sViewsWithIds.put(R.id.style1TvTag3, 30);
        sViewsWithIds.put(R.id.style1IvEndNavigate, 31);
        sViewsWithIds.put(R.id.style1TvChapterAll, 32);
        sViewsWithIds.put(R.id.style2Bg, 33);
        sViewsWithIds.put(R.id.style2IvWatch, 34);
        sViewsWithIds.put(R.id.style2TvWatch, 35);
        sViewsWithIds.put(R.id.style2IvEndNavigate, 36);
        sViewsWithIds.put(R.id.tvDesc, 37);
        sViewsWithIds.put(R.id.tvAuthor, 38);
        sViewsWithIds.put(R.id.home_short_video_cl, 39);
        sViewsWithIds.put(R.id.home_short_video_class_tv, 40);
        sViewsWithIds.put(R.id.home_short_video_label_count_tv, 41);
        sViewsWithIds.put(R.id.home_short_video_label_arrow_icon, 42);
    }

    public HomeRecommendShortVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the size of the array: slots 0 to 42, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with sViewsWithIds. A wrong slot would either throw
     * ClassCastException or wire the wrong view to a field.
     */
    private HomeRecommendShortVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[10]
            , (com.dz.business.video.ui.VideoFunctionButton) bindings[20]
            , (com.dz.business.video.ui.VideoFunctionButton) bindings[22]
            , (com.dz.business.video.ui.VideoFunctionButton) bindings[23]
            , (com.dz.business.home.ui.component.RecommendShortVideoPlayerControllerComp) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[39]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[40]
            , (com.dz.foundation.ui.widget.DzView) bindings[42]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[41]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[8]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (com.dz.foundation.ui.widget.DzFrameLayout) bindings[1]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0]
            , (com.dz.business.base.view.DzSeekBarSmooth) bindings[19]
            , (com.dz.foundation.ui.widget.DzView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[5]
            , (com.dz.foundation.ui.widget.DzView) bindings[4]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[25]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[26]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[31]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[32]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[28]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[29]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[30]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[27]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[33]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[36]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[34]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[35]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[38]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[11]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[13]
            , (com.dz.business.base.view.FoldTextView) bindings[37]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[14]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[7]
            );
        // Clears the tag the layout left on the root view. setRootTag then stores this binding on
        // the root view, which is how a later lookup on that view finds the existing binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag ever set. With no variables to track, it just means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the rebind does not hold this instance's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the method reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, because the parent was given a local field count of 0.
        // Field changes therefore never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag. There are no binding expressions, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
