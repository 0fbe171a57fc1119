/*
 * Fills the tooltip binding's two fields from a three-slot array mapped off the inflated tree,
 * with the root in slot 0. The root is a LinearLayout held privately. With no variables or
 * observable fields, the binding's state is a single dirty flag that invalidateAll sets to 1 and
 * executeBindings clears.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public class WebWelfareOrderTooltipBindingImpl extends WebWelfareOrderTooltipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // clTooltipLabel takes slot 1 and tvTooltipDesc takes slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTooltipLabel, 1);
        sViewsWithIds.put(R.id.tvTooltipDesc, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WebWelfareOrderTooltipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebWelfareOrderTooltipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzImageView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            );
        // The cast expects a LinearLayout root, unlike the constraint-layout roots of the task
        // sheet and order record list bindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the scheduled executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 1 in the constructor, because field initialisers run before the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, since the local field count given to the base class is
        // 0.
        return false;
    }
}
