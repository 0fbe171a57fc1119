/*
 * Builds the percent binding from an inflated view: mapBindings fills a two-slot array, with slot
 * 0 the root DzConstraintLayout and slot 1 the view with id percent, which goes to the base class.
 * The layout has no variables or observed fields, so mDirtyFlags is the only state. invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it.
 */
package com.dz.business.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public class VideoEvaluationPercentBindingImpl extends VideoEvaluationPercentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.percent, 1);
    }
    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout rootLayout;

    public VideoEvaluationPercentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is slot 0 for the root plus the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoEvaluationPercentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzView) bindings[1]
            );
        this.rootLayout = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        // The root's tag is reset once lookup has found it, and setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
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
