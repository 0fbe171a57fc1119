/*
 * Builds the concrete binding for the multi-genre filter content layout. mapBindings fills a
 * five-slot array from the root and four ids, and the four ids' views go to the parent
 * constructor. The root is kept separately as a view pager child frame layout. Binding state is
 * one dirty-flag word under this object's lock: construction and invalidateAll set it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.dz.business.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

public class TheatreFragmentMultiGenreFilterContentBindingImpl extends TheatreFragmentMultiGenreFilterContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids are snake_case while the parent's fields are camelCase; the link between them
        // is only the slot number, e.g. R.id.rv_filter_rows to slot 1 to rvFilterRows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_filter_rows, 1);
        sViewsWithIds.put(R.id.layout_refresh, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.view_loading, 4);
    }
    // views
    @NonNull
    private final com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout rootView;

    public TheatreFragmentMultiGenreFilterContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheatreFragmentMultiGenreFilterContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as refresh layout (2), main list (3), filter rows (1), status component
        // (4), which is the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[2]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[3]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[1]
            , (com.dz.business.base.ui.component.status.StatusComponent) bindings[4]
            );
        // Slot 0 holds the layout's root view.
        this.rootView = (com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // Placed after all assignments so the first pass never sees a null view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1; any nonzero value, including the all-ones start value, means
                // a pass is due.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, after the flag change is visible.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that guards its writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass consists only of zeroing the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
