/*
 * Builds the list-row binding from an inflated view. mapBindings places the root
 * DzConstraintLayout in slot 0 and the twelve id-mapped views in slots 1 to 12. The constructor
 * then casts each slot to its field type for the base class. With no variables or observed fields,
 * mDirtyFlags is the only state, set by invalidateAll and cleared by executeBindings, which
 * updates no views.
 */
package com.dz.business.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public class VideoEvalutationListItemBindingImpl extends VideoEvalutationListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here are the indices the constructor reads; for example, like_num maps
        // to 12 and becomes likeNum.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.menu, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.vip, 4);
        sViewsWithIds.put(R.id.me, 5);
        sViewsWithIds.put(R.id.btn, 6);
        sViewsWithIds.put(R.id.recommend_icon, 7);
        sViewsWithIds.put(R.id.recommend_text, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.like, 11);
        sViewsWithIds.put(R.id.like_num, 12);
    }
    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout rootLayout;

    public VideoEvalutationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root plus the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VideoEvalutationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: avatar reads bindings[1], btn
        // bindings[6] and content bindings[9]. A cast to a type other than the view's actual class
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzImageView) bindings[1]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[11]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[2]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[4]
            );
        this.rootLayout = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, replacing the all-bits-set start value.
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
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
