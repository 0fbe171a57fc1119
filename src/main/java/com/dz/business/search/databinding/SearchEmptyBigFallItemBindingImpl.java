/*
 * Binds a layout with two top-level views instead of one root: mapBindings scans the whole root
 * array, filling slots 0 and 1 with the two containers and slots 2 to 6 with the id'd children
 * listed in the static table. roots[0] serves as the binding's root view, and setRootTag tags
 * every root. A single dirty flag tracks pending work; since no variables or observables are held,
 * executeBindings only clears it.
 */
package com.dz.business.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class SearchEmptyBigFallItemBindingImpl extends SearchEmptyBigFallItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.iv_icon_novel, 2);
    sViewsWithIds.put(R.id.tv_tips_novel, 3);
    sViewsWithIds.put(R.id.iv_icon_theatre, 4);
    sViewsWithIds.put(R.id.tv_tips_theatre, 5);
    sViewsWithIds.put(R.id.tv_btn_theatre, 6);
  }
  
  public SearchEmptyBigFallItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // The array size 7 covers two root slots plus five id'd children; adding a view to the table
    // needs this count raised.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }
  
  private SearchEmptyBigFallItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // bindings[0] and bindings[1] become llEmptyNovel and llEmptyTheatre, so the order of the
    // top-level views in the layout decides which container each field gets.
    super(bindingComponent, roots[0], 0, (DzImageView)bindings[2], (DzImageView)bindings[4], (DzConstraintLayout)bindings[0], (DzConstraintLayout)bindings[1], (DzTextView)bindings[6], (DzTextView)bindings[3], (DzTextView)bindings[5]);
    this.llEmptyNovel.setTag(null);
    this.llEmptyTheatre.setTag(null);
    // Clears both containers' inflation tags, then stores this binding on every root view, so a
    // lookup from either view returns this instance.
    setRootTag(roots);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resets under the same lock used by hasPendingBindings and invalidateAll.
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
