package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public class WebSlotMachineLuckyDrawCompBindingImpl extends WebSlotMachineLuckyDrawCompBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.adContainer, 1);
    sViewsWithIds.put(R.id.areaLuckyDraw, 2);
    sViewsWithIds.put(R.id.groupLuckyDraw, 3);
    sViewsWithIds.put(R.id.ivLuckyDraw, 4);
    sViewsWithIds.put(R.id.tvLeftCount, 5);
    sViewsWithIds.put(R.id.forceWaitingArea, 6);
  }

  private long mDirtyFlags = -1;

  public WebSlotMachineLuckyDrawCompBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private WebSlotMachineLuckyDrawCompBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.dz.foundation.ui.widget.DzFrameLayout) bindings[2]
        , (com.dz.foundation.ui.widget.DzView) bindings[6]
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[3]
        , (com.dz.foundation.ui.widget.DzImageView) bindings[4]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
