package com.dz.business.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.main.R;

public class MainUpdateAppDialogBindingImpl extends MainUpdateAppDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvVersion, 2);
    sViewsWithIds.put(R.id.tvIntroduction, 3);
    sViewsWithIds.put(R.id.tvUpdate, 4);
    sViewsWithIds.put(R.id.tvLater, 5);
  }

  private long mDirtyFlags = -1;

  public MainUpdateAppDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainUpdateAppDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[0]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[1]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
        );
    this.llDialog.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
