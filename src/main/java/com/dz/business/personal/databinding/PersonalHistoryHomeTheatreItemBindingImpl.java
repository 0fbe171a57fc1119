/*
 * Binds a list item layout showing a cover, a name, progress text, a favorite control and a
 * selection icon, passing each view to the abstract base with its concrete widget type. The
 * constructor maps the inflated tree into a nine-slot array, tags the root and marks the binding
 * dirty. With no variables or observable fields, executeBindings only clears that mark.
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
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class PersonalHistoryHomeTheatreItemBindingImpl extends PersonalHistoryHomeTheatreItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root, so the eight ids take slots 1 to 8 and
        // mapBindings is asked for nine entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_progress, 3);
        sViewsWithIds.put(R.id.layout_action, 4);
        sViewsWithIds.put(R.id.layout_favorite, 5);
        sViewsWithIds.put(R.id.iv_favorite, 6);
        sViewsWithIds.put(R.id.tv_favorite, 7);
        sViewsWithIds.put(R.id.iv_selected, 8);
    }

    /**
     * Takes several root views; mapBindings searches all of them to fill the slots before the
     * private constructor reads the array.
     */
    public PersonalHistoryHomeTheatreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private PersonalHistoryHomeTheatreItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root, and each cast must match that id's widget class in
        // the layout, or construction fails with ClassCastException.
        super(bindingComponent, roots[0]
            , 0
            , (DzImageView) bindings[1]
            , (DzImageView) bindings[6]
            , (DzImageView) bindings[8]
            , (DzFrameLayout) bindings[4]
            , (DzLinearLayout) bindings[5]
            , (DzConstraintLayout) bindings[0]
            , (DzTextView) bindings[7]
            , (DzTextView) bindings[2]
            , (DzTextView) bindings[3]
            );
        // Clears the root's layout tag, then setRootTag stores this binding on the roots so a
        // later bind reuses it instead of mapping again.
        this.root.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag; it is set under the same lock that hasPendingBindings and
        // executeBindings use, so they never see a half-updated value.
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
        // Stores nothing and returns true for any variable id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
