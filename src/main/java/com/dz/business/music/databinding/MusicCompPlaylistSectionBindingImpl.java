/*
 * Concrete binding for the playlist section. It maps the LinearLayout root and two views with ids
 * into a three-slot array, keeps the root privately and gives the other two to the parent. No
 * variables or observed fields exist, so the dirty flag only records a pending rebind, which
 * executeBindings clears.
 */
package com.dz.business.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dz.business.music.R;

public class MusicCompPlaylistSectionBindingImpl extends MusicCompPlaylistSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_playlist_title, 1);
        sViewsWithIds.put(R.id.rv_playlist, 2);
    }
    /**
     * The root LinearLayout has no id, so it is held only here so that its tag can be cleared;
     * callers reach it through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MusicCompPlaylistSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MusicCompPlaylistSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is rvPlaylist then title, the reverse of slot order: rv_playlist is
        // slot 2 and tv_playlist_title is slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Flags the bindings dirty and schedules a rebind; this runs last so the views above are
        // set first.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
