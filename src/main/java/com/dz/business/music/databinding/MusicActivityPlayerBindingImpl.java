/*
 * Concrete binding for the player layout. It assigns each view with an id to a fixed slot, passes
 * the slots to the parent constructor, and keeps a dirty-flag word that shows whether a rebind is
 * pending. No variables or observed fields are handled: setVariable stores nothing, field changes
 * are ignored, and executeBindings only clears the flag. Construction marks the binding dirty and
 * requests a rebind, and that rebind later clears the flag again.
 */
package com.dz.business.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dz.business.music.R;

public class MusicActivityPlayerBindingImpl extends MusicActivityPlayerBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here and goes
        // to the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tabBar, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.cl_bottom_bar, 4);
        sViewsWithIds.put(R.id.tv_song_name, 5);
        sViewsWithIds.put(R.id.tv_singer, 6);
        sViewsWithIds.put(R.id.seekbar, 7);
        sViewsWithIds.put(R.id.tv_current_time, 8);
        sViewsWithIds.put(R.id.tv_total_time, 9);
        sViewsWithIds.put(R.id.cl_controls, 10);
        sViewsWithIds.put(R.id.iv_play_mode, 11);
        sViewsWithIds.put(R.id.iv_prev, 12);
        sViewsWithIds.put(R.id.iv_play_pause, 13);
        sViewsWithIds.put(R.id.loading_play_pause, 14);
        sViewsWithIds.put(R.id.iv_next, 15);
        sViewsWithIds.put(R.id.iv_playlist, 16);
    }

    public MusicActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 ids above. For example, R.id.vp maps to 3, so
        // bindings[3] becomes the ViewPager2 field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MusicActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange never tracking anything. The arguments
        // follow the parent constructor's order, not slot order, so bgCl takes slot 0 and ivNext
        // takes slot 15.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[1]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[15]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[11]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[13]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[16]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.SeekBar) bindings[7]
            , (com.dz.foundation.ui.view.tabbar.DzTabBar) bindings[2]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clears the tag that mapping read from the root layout. setRootTag then stores this
        // binding on the root view so it can be found from that view later.
        this.bgCl.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags, which hasPendingBindings reads and executeBindings
        // resets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing, so callers cannot tell a known id from an
        // unknown one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push into views, so a rebind only resets the flags to 0, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
