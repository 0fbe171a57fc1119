/*
 * Builds the concrete binding for the book rank layout. mapBindings fills a four-slot array with
 * the root and three id-mapped views, three of which go to the parent constructor. The rest of the
 * class keeps one dirty-flag word under this object's lock. Construction marks it, requestRebind
 * schedules a pass, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package com.dz.business.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

public class TheatreFragmentBookRankBindingImpl extends TheatreFragmentBookRankBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 since mapBindings puts the root in slot 0; rvSubChannel is slot
        // 1 and rvBookList slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvSubChannel, 1);
        sViewsWithIds.put(R.id.layoutRefresh, 2);
        sViewsWithIds.put(R.id.rvBookList, 3);
    }
    // views
    @NonNull
    private final com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout rootView;

    public TheatreFragmentBookRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are one root plus three ids; this number and the table above must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheatreFragmentBookRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters: 2 is the refresh layout, 3
        // the book list, 1 the sub-channel list.
        super(bindingComponent, root, 0
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[2]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[3]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[1]
            );
        // Slot 0 is the root view, typed here as the view pager child frame layout.
        this.rootView = (com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag records this binding on the root so it can be fetched back from that view.
        setRootTag(root);
        // Runs after the fields are set so the first rebind request never meets unassigned views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-bits-set start value with 1; either way the flag is nonzero
                // and a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block, so the lock is not held while the base
        // schedules work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and reports success without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observables registered, no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
