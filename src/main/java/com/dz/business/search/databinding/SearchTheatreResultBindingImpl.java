package com.dz.business.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dz.business.search.R;

/**
 * Concrete binding for search_theatre_result. It has no variables and no expressions, so rebinding never changes
 * any view.
 */
public class SearchTheatreResultBindingImpl extends SearchTheatreResultBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_benefit, 1);
        sViewsWithIds.put(R.id.btn_count_down, 2);
        sViewsWithIds.put(R.id.group_search, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.refresh_layout_old, 5);
        sViewsWithIds.put(R.id.rv_search_result, 6);
        sViewsWithIds.put(R.id.rv_search_result_old, 7);
        sViewsWithIds.put(R.id.tv_benefit_hint, 8);
        sViewsWithIds.put(R.id.tv_benefit_top_hint, 9);
        sViewsWithIds.put(R.id.view_line, 10);
    }

    public SearchTheatreResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SearchTheatreResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzTextView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[4]
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[5]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[6]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (com.dz.foundation.ui.widget.DzView) bindings[10]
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
