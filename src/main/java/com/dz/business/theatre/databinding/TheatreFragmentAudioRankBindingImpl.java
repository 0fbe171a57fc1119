/*
 * Turns the audio rank screen's view tree into a binding object. The constructor asks the data
 * binding base to collect the root and three id-mapped views into a four-slot array. It passes
 * three slots to the parent type and keeps slot 0 as the root. No variables or observables are
 * held, so the rebind cycle moves only one dirty-flag word: invalidateAll sets it, requestRebind
 * schedules a pass, and executeBindings clears it.
 */
package com.dz.business.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

public class TheatreFragmentAudioRankBindingImpl extends TheatreFragmentAudioRankBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to place in the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id gets a slot index; slot 0 is left for the root, so the ids take 1 to 3
        // (rvBookList lands in bindings[3]).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvSubChannel, 1);
        sViewsWithIds.put(R.id.layoutRefresh, 2);
        sViewsWithIds.put(R.id.rvBookList, 3);
    }
    // views
    @NonNull
    private final com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout rootView;

    public TheatreFragmentAudioRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must equal one root slot plus the three mapped ids, or the slot reads below
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheatreFragmentAudioRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's parameter order: refresh layout from slot 2,
        // book list from 3, sub-channel list from 1. Zero local observable fields are declared.
        super(bindingComponent, root, 0
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[2]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[3]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[1]
            );
        this.rootView = (com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag stores this binding on the root view so later lookups from that view return
        // this instance.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first scheduled pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any nonzero value means a
                // pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again after each
            // invalidateAll.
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
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view property is written during a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
