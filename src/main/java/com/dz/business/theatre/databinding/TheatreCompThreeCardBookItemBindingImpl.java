package com.dz.business.theatre.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dz.business.theatre.R;

/**
 * Concrete binding for theatre_comp_three_card_book_item. It has no variables and no expressions, so rebinding never changes
 * any view.
 */
public class TheatreCompThreeCardBookItemBindingImpl extends TheatreCompThreeCardBookItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root; the views the binding holds take slots 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.clHashTags, 2);
        sViewsWithIds.put(R.id.flCoverContainer, 3);
        sViewsWithIds.put(R.id.flPlayer, 4);
        sViewsWithIds.put(R.id.ivCover, 5);
        sViewsWithIds.put(R.id.ivHashTagTips, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.llTags, 9);
        sViewsWithIds.put(R.id.rootLayout, 10);
        sViewsWithIds.put(R.id.tvBookName, 11);
        sViewsWithIds.put(R.id.tvContentTypeTag, 12);
        sViewsWithIds.put(R.id.tvHashTagPlayCount, 13);
        sViewsWithIds.put(R.id.tvHashTags, 14);
        sViewsWithIds.put(R.id.tvOcpc, 15);
        sViewsWithIds.put(R.id.tvPlayCount, 16);
        sViewsWithIds.put(R.id.tvRank, 17);
        sViewsWithIds.put(R.id.tvTagOne, 18);
        sViewsWithIds.put(R.id.tvTagTwo, 19);
        sViewsWithIds.put(R.id.viewMask, 20);
    }

    public TheatreCompThreeCardBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private TheatreCompThreeCardBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzFrameLayout) bindings[1]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[2]
            , (com.dz.business.base.ui.RoundRelativeLayout) bindings[3]
            , (com.dz.business.base.ui.RoundRelativeLayout) bindings[4]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[5]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[6]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[7]
            , (com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardLabelComp) bindings[8]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[9]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[10]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[11]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[13]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[14]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[16]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[17]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[18]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[19]
            , (com.dz.foundation.ui.widget.DzView) bindings[20]
            );
        // Removes the inflation tag from the root before setRootTag tags it with this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
