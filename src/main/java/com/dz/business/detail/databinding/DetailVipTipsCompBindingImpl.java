package com.dz.business.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class DetailVipTipsCompBindingImpl extends DetailVipTipsCompBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clMenu, 1);
    sViewsWithIds.put(R.id.clMenuBg, 2);
    sViewsWithIds.put(R.id.clPlot, 3);
    sViewsWithIds.put(R.id.clTips, 4);
    sViewsWithIds.put(R.id.clToast, 5);
    sViewsWithIds.put(R.id.clToastRec, 6);
    sViewsWithIds.put(R.id.ivMenu, 7);
    sViewsWithIds.put(R.id.ivPlotClose, 8);
    sViewsWithIds.put(R.id.tvMenu, 9);
    sViewsWithIds.put(R.id.tvPlotTip, 10);
    sViewsWithIds.put(R.id.tvTips, 11);
    sViewsWithIds.put(R.id.tvToast, 12);
    sViewsWithIds.put(R.id.tvToastRec, 13);
  }

  @NonNull
  private final DzConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public DetailVipTipsCompBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DetailVipTipsCompBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DzConstraintLayout) bindings[1]
        , (DzConstraintLayout) bindings[2]
        , (DzConstraintLayout) bindings[3]
        , (DzConstraintLayout) bindings[4]
        , (DzConstraintLayout) bindings[5]
        , (DzConstraintLayout) bindings[6]
        , (DzImageView) bindings[7]
        , (DzImageView) bindings[8]
        , (DzTextView) bindings[9]
        , (DzTextView) bindings[10]
        , (DzTextView) bindings[11]
        , (DzTextView) bindings[12]
        , (DzTextView) bindings[13]
        );
    this.mboundView0 = (DzConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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
