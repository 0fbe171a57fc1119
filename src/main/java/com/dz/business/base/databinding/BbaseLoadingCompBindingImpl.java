/*
 * Concrete binding for the loading layout that resolves its twelve views into an array and hands
 * them to the abstract parent's fields. It has no variables or observed fields, so rebinding only
 * toggles a dirty flag. The flag starts set, invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package com.dz.business.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;

public class BbaseLoadingCompBindingImpl extends BbaseLoadingCompBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps view ids to slots 4 to 11 of the array mapBindings fills. Slots 0 to 3 are not in this
   * map, and the constructor clears the tags of exactly those four views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lvCommon, 4);
    sViewsWithIds.put(R.id.tv_msg, 5);
    sViewsWithIds.put(R.id.view_bottom, 6);
    sViewsWithIds.put(R.id.lottieBg, 7);
    sViewsWithIds.put(R.id.lvReaderToast, 8);
    sViewsWithIds.put(R.id.lvReader, 9);
    sViewsWithIds.put(R.id.lvCommonAD, 10);
    sViewsWithIds.put(R.id.tv_msg_ad, 11);
  }
  
  /**
   * Starts at -1 so hasPendingBindings reports true before the first executeBindings;
   * invalidateAll sets it to 1 and executeBindings resets it to 0, each under the lock on this.
   */
  private long mDirtyFlags = -1;
  
  public BbaseLoadingCompBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 12 is the size of the bindings array: the highest slot, 11, plus one.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
  
  private BbaseLoadingCompBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Slot 0 goes to loadingCommon, 1 to loadingReaderToast, 2 to loadingReader and 3 to
    // loadingAD; slots 4 to 11 follow the id map above.
    super(bindingComponent, root[0], 0
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[3]
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[0]
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[2]
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[1]
        , (com.dz.foundation.ui.widget.DzView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[10]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[8]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[11]
        , (com.dz.foundation.ui.widget.DzView) bindings[6]
        );
    this.loadingAD.setTag(null); 
    this.loadingCommon.setTag(null); 
    this.loadingReader.setTag(null); 
    this.loadingReaderToast.setTag(null); 
    // Stores this binding as the root view's tag; invalidateAll then requests the first rebind.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
