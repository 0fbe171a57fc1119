/*
 * Concrete binding for the ranking book item. It locates the seven views of the layout once, hands
 * them to the parent fields, and tracks whether a rebind is pending through a single dirty-flag
 * word. The binding has no variables or observed fields, so a rebind only clears that word, and
 * setting a variable or a field change leaves the views untouched.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;

public class MusicCompMusicRankingMultiColumnBookItemBindingImpl extends MusicCompMusicRankingMultiColumnBookItemBinding {
  private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view resource id to its slot in the array that mapBindings fills. Slot 0 is taken by
   * the root, so the ids start at 1.
   */
  private static final @Nullable SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to one bit. Any
   * nonzero value means a rebind is still pending.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.tv_song_name, 2);
    sViewsWithIds.put(R.id.tv_singer_name, 3);
    sViewsWithIds.put(R.id.iv_ranking_bg, 4);
    sViewsWithIds.put(R.id.tv_ranking_num, 5);
    sViewsWithIds.put(R.id.iv_play, 6);
  }

  public MusicCompMusicRankingMultiColumnBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 7 covers the root plus the six ids registered above, which is slots 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MusicCompMusicRankingMultiColumnBookItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's parameter order, so slots are picked out of sequence: ivPlay
    // comes from slot 6 and tvSongName from slot 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.dz.foundation.ui.widget.DzRoundImageView) bindings[1]
        , (com.dz.business.bcommon.ui.MusicPlayImageComp) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.clLayout.setTag(null);
    // Records this binding on the root view so it can be looked up from that view later.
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
