/*
 * Maps the sub-fragment layout's inflated views into the fields of
 * PersonalHistoryHomeSubFragmentBinding. mapBindings fills a seven-slot array using the six ID
 * entries. The root layout lands in slot 0 and is kept privately as rootView. The private
 * constructor hands slots 1 to 6 to the superclass in its parameter order. No variables are bound,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear the dirty
 * flag.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class PersonalHistoryHomeSubFragmentBindingImpl extends PersonalHistoryHomeSubFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.empty_comp goes to slot 2, and bindings[2] is cast to
        // HistoryHomeEmptyComp as the superclass's emptyComp.
        sViewsWithIds.put(R.id.rv_history, 1);
        sViewsWithIds.put(R.id.empty_comp, 2);
        sViewsWithIds.put(R.id.layout_edit, 3);
        sViewsWithIds.put(R.id.layout_edit_buttons, 4);
        sViewsWithIds.put(R.id.tv_select_all, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
    }
    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout rootView;

    public PersonalHistoryHomeSubFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6: the root plus the six mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PersonalHistoryHomeSubFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, so tv_delete's slot 6 is passed
        // before tv_select_all's slot 5.
        super(bindingComponent, root, 0
            , (com.dz.business.personal.ui.component.HistoryHomeEmptyComp) bindings[2]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[3]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[4]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
            );
        this.rootView = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Invalidating here schedules the first executeBindings pass through requestRebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
