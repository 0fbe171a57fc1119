/*
 * Binds the double-waterfall audio-book item layout by mapping each id'd view of the inflated tree
 * to a fixed slot index and handing the view in each slot to the matching field of the abstract
 * parent. The binding tracks one dirty flag: construction marks it dirty and requests a rebind,
 * and hasPendingBindings reports true until executeBindings clears it. No variables or observable
 * fields are held, so executeBindings writes nothing into the views, and onFieldChange and
 * setVariable store nothing.
 */
package com.dz.business.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AudioBookPlayLetLabelComp;
import com.dz.business.bcommon.ui.AudioPlayImageComp;
import com.dz.business.search.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class SearchAudioBookDoubleWaterfallItemCompBindingImpl extends SearchAudioBookDoubleWaterfallItemCompBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1, every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll; a value of 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final DzConstraintLayout mboundView0;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.ac_play, 2);
    sViewsWithIds.put(R.id.tv_book_name, 3);
    sViewsWithIds.put(R.id.ll_tags, 4);
    sViewsWithIds.put(R.id.tv_tag_one, 5);
    sViewsWithIds.put(R.id.tv_tag_two, 6);
    sViewsWithIds.put(R.id.tv_tag_three, 7);
    sViewsWithIds.put(R.id.tv_introduction, 8);
    sViewsWithIds.put(R.id.label, 9);
  }
  
  public SearchAudioBookDoubleWaterfallItemCompBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private SearchAudioBookDoubleWaterfallItemCompBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes must match the static table: bindings[2] is the R.id.ac_play view passed as
    // acPlay, and bindings[9] is R.id.label. Renumbering the table without changing these casts
    // would hand the wrong view to a field or throw ClassCastException.
    super(bindingComponent, root, 0, (AudioPlayImageComp)bindings[2], (ImageView)bindings[1], (AudioBookPlayLetLabelComp)bindings[9], (DzLinearLayout)bindings[4], (TextView)bindings[3], (DzTextView)bindings[8], (DzTextView)bindings[5], (DzTextView)bindings[7], (DzTextView)bindings[6]);
    this.mboundView0 = (DzConstraintLayout)bindings[0];
    // Clears the tag the root carried from inflation, then setRootTag stores this binding on the
    // root, so later lookups from that view return this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Uses the same lock as hasPendingBindings and invalidateAll, so a reader never sees the
      // flag halfway through a reset.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
