/*
 * Connects the inflated speed row to its base binding: the root constraint layout goes to slot 0,
 * and the three id'd views fill slots 1 to 3. The constructor passes those views up, keeps the
 * root privately, tags it and schedules a first rebind, which only clears the dirty flag because
 * nothing is bound.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class PersonalItemSpeedBindingImpl extends PersonalItemSpeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the id'd views; slot 0 is the untagged-by-id root, so mapBindings
        // needs four entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSpeedItem, 1);
        sViewsWithIds.put(R.id.tvSpeedLabel, 2);
        sViewsWithIds.put(R.id.ivCheck, 3);
    }
    /**
     * The outer root layout, a different view from clSpeedItem in slot 1.
     */
    @NonNull
    private final DzConstraintLayout mboundView0;

    public PersonalItemSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PersonalItemSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (container, check icon, label), so the
        // slots are read as 1, 3, 2.
        super(bindingComponent, root, 0
            , (DzConstraintLayout) bindings[1]
            , (DzImageView) bindings[3]
            , (DzTextView) bindings[2]
            );
        this.mboundView0 = (DzConstraintLayout) bindings[0];
        // Clearing the root tag before setRootTag lets this binding's own tag replace the layout
        // marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the single dirty flag for this row.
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
        // Accepts any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a rebind only zeroes the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
