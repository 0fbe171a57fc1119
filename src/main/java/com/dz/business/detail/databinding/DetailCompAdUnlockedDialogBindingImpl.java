/*
 * Concrete binding for the ad unlock dialog that resolves four views once and binds no data. The
 * root constraint layout fills slot 0 and is kept in a private field instead of being exposed; the
 * three exposed views come from the id map. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty flag, guarded by this object's monitor.
 */
package com.dz.business.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.status.LoadingComponent;
import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;

public class DetailCompAdUnlockedDialogBindingImpl extends DetailCompAdUnlockedDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The layout's root view, held here only so its mapping tag can be cleared.
   */
  @NonNull
  private final DzConstraintLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.normalLayout, 1);
    sViewsWithIds.put(R.id.coinLayout, 2);
    sViewsWithIds.put(R.id.comp_loading, 3);
  }

  public DetailCompAdUnlockedDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DetailCompAdUnlockedDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (LoadingComponent) bindings[3]
        , (View) bindings[1]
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
    // The flag is set before the rebind is requested, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Returns false because the field count passed up is 0, so no observable change can mark this
    // binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
