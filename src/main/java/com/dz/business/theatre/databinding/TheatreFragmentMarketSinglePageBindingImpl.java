/*
 * Builds the concrete binding for the market single page layout. It gathers a DzConstraintLayout
 * root and four id-mapped views into a five-slot array and passes the four views to the parent
 * constructor. The class holds no variables or observables. Its single dirty-flag word is set by
 * construction and invalidateAll, reported by hasPendingBindings and cleared by executeBindings,
 * all under this object's lock.
 */
package com.dz.business.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

public class TheatreFragmentMarketSinglePageBindingImpl extends TheatreFragmentMarketSinglePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 4, e.g. vTabTopSpace to 1 and rvContent to 4, leaving slot 0 for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTabTopSpace, 1);
        sViewsWithIds.put(R.id.rvTabs, 2);
        sViewsWithIds.put(R.id.layoutRefresh, 3);
        sViewsWithIds.put(R.id.rvContent, 4);
    }
    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout rootView;

    public TheatreFragmentMarketSinglePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: one root plus four ids; adding a view to the table means raising this count
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheatreFragmentMarketSinglePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is refresh layout (slot 3), content list (4), tab list (2), tab spacer (1),
        // so the cast targets must match those slots.
        super(bindingComponent, root, 0
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[3]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dz.foundation.ui.widget.DzView) bindings[1]
            );
        // The root sits in slot 0 and is kept as a DzConstraintLayout.
        this.rootView = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag attaches this binding to the root view so lookups from that view find it.
        setRootTag(root);
        // Called last so the scheduled pass starts only once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1; only zero versus nonzero matters to
                // the other methods.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the base schedules the pass without this object
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and value is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written; resetting the flag ends the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
