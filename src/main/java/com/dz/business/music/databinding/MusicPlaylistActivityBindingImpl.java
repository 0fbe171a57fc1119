/*
 * Wraps the playlist activity layout, whose root is a DzConstraintLayout. mapBindings fills a
 * five-slot array with the root in slot 0 and the back button, title, refresh layout and list in
 * slots 1 to 4. Those slots are passed straight to MusicPlaylistActivityBinding. The binding has
 * no variables, so its rebind cycle only raises and clears one dirty bit.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.music.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class MusicPlaylistActivityBindingImpl extends MusicPlaylistActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot order here is the same as the parent's parameter order, so the constructor
        // passes slots 1 to 4 unchanged.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.playlist_title, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    @NonNull
    private final DzConstraintLayout rootView;

    public MusicPlaylistActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is four ided views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MusicPlaylistActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DzImageView) bindings[1]
            , (DzTextView) bindings[2]
            , (DzSmartRefreshLayout) bindings[3]
            , (DzRecyclerView) bindings[4]
            );
        this.rootView = (DzConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on it, which lets
        // bind(view) on the same root find this instance.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set last during construction. hasPendingBindings stays true until the scheduled
                // executeBindings clears the bit.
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
        // Finishing a rebind only resets the flag, under the lock shared with invalidateAll and
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
