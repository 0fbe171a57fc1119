/*
 * Implements the welfare-continue binding with a single root view. A static table gives five ids
 * slots 1 to 5, mapBindings fills a 6-entry array, and the constructor casts the entries into the
 * parent's fields while keeping slot 0, the root layout, in a private field. The dirty-flag
 * methods keep the rebind cycle, but there are no variables, so a pass only clears the flag.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzButton;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class WebWelfareContinueDialogBindingImpl extends WebWelfareContinueDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is not in this table because it is taken by the root layout, which mapBindings finds
   * through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clContinueLayoutGroup, 1);
    sViewsWithIds.put(R.id.imgContinueClose, 2);
    sViewsWithIds.put(R.id.clContinueLayout, 3);
    sViewsWithIds.put(R.id.btnContinueOk, 4);
    sViewsWithIds.put(R.id.tvContinueDec, 5);
  }

  /**
   * The root is held only here and not exposed as a public field. Callers reach it through the
   * binding's root view instead.
   */
  @NonNull
  private final DzConstraintLayout rootLayout;

  public WebWelfareContinueDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WebWelfareContinueDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (DzButton) bindings[4], (DzConstraintLayout) bindings[3],
        (DzConstraintLayout) bindings[1], (DzImageView) bindings[2], (DzTextView) bindings[5]);
    this.rootLayout = (DzConstraintLayout) bindings[0];
    // Clears the root's lookup tag before setRootTag associates the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings call has work pending.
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
    // Accepts every variable id and stores nothing, because the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to apply, so the pass only resets the flag that hasPendingBindings
    // checks.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
