/*
 * Fills the screen binding from the inflated tree: the root constraint layout takes slot 0, and
 * the title bar, description and speed list take slots 1 to 3. The constructor passes those three
 * to the base, keeps the root privately, tags it and requests a first rebind, which only clears
 * the dirty flag since nothing is bound.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.view.DzTitleBar;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class PersonalMultipleSpeedActivityBindingImpl extends PersonalMultipleSpeedActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three ids plus the root in slot 0 give the four entries requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.rvSpeed, 3);
    }
    /**
     * The outer root, kept here because the base exposes no field for it.
     */
    @NonNull
    private final DzConstraintLayout mboundView0;

    public PersonalMultipleSpeedActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PersonalMultipleSpeedActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects title bar, list, then text, so slots are read as 1, 3, 2; each cast
        // must match the widget in the layout.
        super(bindingComponent, root, 0
            , (DzTitleBar) bindings[1]
            , (DzRecyclerView) bindings[3]
            , (DzTextView) bindings[2]
            );
        this.mboundView0 = (DzConstraintLayout) bindings[0];
        // Replaces the root's layout marker with this binding's tag through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings.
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only zeroes the flags, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
