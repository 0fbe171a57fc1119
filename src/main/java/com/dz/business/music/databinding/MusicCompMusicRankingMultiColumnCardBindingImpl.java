/*
 * Concrete card binding that finds its two views once at construction, passes them up to the
 * parent fields, and keeps a dirty-flag word to report whether a rebind is pending. No variables
 * or observed fields exist, so executing bindings only resets that flag.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;

public class MusicCompMusicRankingMultiColumnCardBindingImpl extends MusicCompMusicRankingMultiColumnCardBinding {
  private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final @Nullable SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public MusicCompMusicRankingMultiColumnCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 2 covers slot 0 for the root container and slot 1 for the recycler list registered
    // in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private MusicCompMusicRankingMultiColumnCardBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[1]
        );
    // The root tag is cleared after mapping. setRootTag then records this binding on the root view
    // so it can be looked up from that view.
    this.clLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the only dirty state this binding tracks is the initial full
        // bind.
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
}
