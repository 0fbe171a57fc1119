package com.dz.business.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class DetailVideoScoreDialogCompBindingImpl extends DetailVideoScoreDialogCompBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvScore, 1);
    sViewsWithIds.put(R.id.tvScoreExtend, 2);
    sViewsWithIds.put(R.id.tvRules, 3);
    sViewsWithIds.put(R.id.tvRec, 4);
    sViewsWithIds.put(R.id.tvOrd, 5);
    sViewsWithIds.put(R.id.tvBad, 6);
  }

  @NonNull
  private final DzLinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DetailVideoScoreDialogCompBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DetailVideoScoreDialogCompBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DzTextView) bindings[6]
        , (DzTextView) bindings[5]
        , (DzTextView) bindings[4]
        , (DzTextView) bindings[3]
        , (DzTextView) bindings[1]
        , (DzTextView) bindings[2]
        );
    this.mboundView0 = (DzLinearLayout) bindings[0];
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
