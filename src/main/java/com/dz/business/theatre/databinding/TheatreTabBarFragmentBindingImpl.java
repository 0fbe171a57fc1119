package com.dz.business.theatre.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dz.business.theatre.R;

/**
 * Concrete binding for theatre_tab_bar_fragment. It has no variables and no expressions, so rebinding never changes
 * any view.
 */
public class TheatreTabBarFragmentBindingImpl extends TheatreTabBarFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root; the views the binding holds take slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverFilter, 1);
        sViewsWithIds.put(R.id.groupTabs, 2);
        sViewsWithIds.put(R.id.imFilter, 3);
        sViewsWithIds.put(R.id.nsLayout, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rootLayout, 6);
        sViewsWithIds.put(R.id.rvComponents, 7);
        sViewsWithIds.put(R.id.rvKingKongTags, 8);
        sViewsWithIds.put(R.id.rvTabs, 9);
        sViewsWithIds.put(R.id.vLeft, 10);
        sViewsWithIds.put(R.id.vRight, 11);
        sViewsWithIds.put(R.id.vTop, 12);
        sViewsWithIds.put(R.id.viewTipsReceiveReward, 13);
    }

    public TheatreTabBarFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private TheatreTabBarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (com.dz.foundation.ui.widget.DzImageButton) bindings[3]
            , (com.dz.business.theatre.util.NestedScrollableHost) bindings[4]
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.dz.foundation.ui.widget.DzView) bindings[10]
            , (com.dz.foundation.ui.widget.DzView) bindings[11]
            , (android.view.View) bindings[12]
            , (com.dz.business.bcommon.ui.TheatreTipsReceiveRewardView) bindings[13]
            );
        // Removes the inflation tag from the root before setRootTag tags it with this binding.
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
