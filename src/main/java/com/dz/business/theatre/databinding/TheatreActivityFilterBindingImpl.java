package com.dz.business.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dz.business.theatre.R;

/**
 * Concrete binding for theatre_activity_filter. It has no variables and no expressions, so rebinding never changes
 * any view.
 */
public class TheatreActivityFilterBindingImpl extends TheatreActivityFilterBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_topic, 2);
        sViewsWithIds.put(R.id.rv_time, 3);
        sViewsWithIds.put(R.id.rv_type, 4);
        sViewsWithIds.put(R.id.rv_preference, 5);
        sViewsWithIds.put(R.id.layout_refresh, 6);
        sViewsWithIds.put(R.id.rv, 7);
    }

    public TheatreActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TheatreActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzImageView) bindings[1]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[2]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[3]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[4]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[5]
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[6]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[7]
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
