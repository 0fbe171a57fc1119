/*
 * Builds the search-result screen binding by mapping the six id'd views of the inflated tree into
 * a seven-slot array (slot 0 is the root) and passing each to the parent field of the same name. A
 * single dirty flag, guarded by the instance lock, is set on construction and by invalidateAll,
 * and cleared by executeBindings. The binding holds no variables or observables, so
 * executeBindings changes no views.
 */
package com.dz.business.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.bcommon.ui.TheatreTipsReceiveRewardView;
import com.dz.business.search.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzView;

public class SearchAudioBookResultBindingImpl extends SearchAudioBookResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final DzConstraintLayout mboundView0;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.view_line, 1);
    sViewsWithIds.put(R.id.refresh_layout_old, 2);
    sViewsWithIds.put(R.id.rv_search_result_old, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.rv_search_result, 5);
    sViewsWithIds.put(R.id.view_tips_receive_reward, 6);
  }
  
  public SearchAudioBookResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private SearchAudioBookResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts pair slots to parameters, for example bindings[4] becomes refreshLayout and
    // bindings[2] becomes refreshLayoutOld; keep these aligned with the static table when the
    // layout changes.
    super(bindingComponent, root, 0, (DzSmartRefreshLayout)bindings[4], (DzSmartRefreshLayout)bindings[2], (DzRecyclerView)bindings[5], (DzRecyclerView)bindings[3], (DzView)bindings[1], (TheatreTipsReceiveRewardView)bindings[6]);
    this.mboundView0 = (DzConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    // The root's inflation tag is cleared first, then setRootTag records this binding on the root
    // view so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Shares the instance lock with hasPendingBindings and invalidateAll, so the flag is read
      // and written atomically.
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
