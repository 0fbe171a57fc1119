/*
 * Concrete list item binding that resolves the five views once, forwards them to the parent
 * fields, and uses one dirty-flag word to report pending rebinds. There are no variables or
 * observed fields, so setVariable and onFieldChange leave the views untouched and executeBindings
 * only clears the flag.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;

public class MusicCompMusicRankingMultiColumnListItemBindingImpl extends MusicCompMusicRankingMultiColumnListItemBinding {
  private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each resource id to an array slot. Slots 1 to 4 follow the order listed here, and slot 0
   * is the root.
   */
  private static final @Nullable SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.view_header_bg, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_more, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  public MusicCompMusicRankingMultiColumnListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MusicCompMusicRankingMultiColumnListItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered to match the parent's parameters: ivMore comes from slot 3 and
    // viewHeaderBg from slot 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.clLayout.setTag(null);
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
