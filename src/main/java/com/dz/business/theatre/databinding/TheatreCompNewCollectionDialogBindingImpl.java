package com.dz.business.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding for theatre_comp_new_collection_dialog. It has no variables and no expressions, so rebinding never changes
 * any view.
 */
public class TheatreCompNewCollectionDialogBindingImpl extends TheatreCompNewCollectionDialogBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dz.business.theatre.R.id.rv, 1);
        sViewsWithIds.put(com.dz.business.theatre.R.id.tvTitle, 2);
        sViewsWithIds.put(com.dz.business.theatre.R.id.tvSure, 3);
    }

    public TheatreCompNewCollectionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TheatreCompNewCollectionDialogBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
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
