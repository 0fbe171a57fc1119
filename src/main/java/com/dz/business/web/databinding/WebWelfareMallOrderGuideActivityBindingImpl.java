/*
 * Concrete binding for web_welfare_mall_order_guide_activity. A static id-to-slot table drives one
 * pass over the inflated tree that fills 13 slots. The private constructor casts slots 1 to 12
 * into the superclass fields and keeps slot 0, the root, in a private field. No variables or
 * expressions exist, so rebinding only raises and clears a lock-guarded dirty flag.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;

public class WebWelfareMallOrderGuideActivityBindingImpl extends WebWelfareMallOrderGuideActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is kept for the root, so ids run from 1 to 12 and fit the 13-entry array.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.llContent, 2);
    sViewsWithIds.put(R.id.tvStep1Desc1, 3);
    sViewsWithIds.put(R.id.tvStep1Desc2, 4);
    sViewsWithIds.put(R.id.tvStep1Desc3, 5);
    sViewsWithIds.put(R.id.tvStep2Desc1, 6);
    sViewsWithIds.put(R.id.tvStep2Desc2, 7);
    sViewsWithIds.put(R.id.tvFooterDesc, 8);
    sViewsWithIds.put(R.id.viewTopBg, 9);
    sViewsWithIds.put(R.id.viewTitleBg, 10);
    sViewsWithIds.put(R.id.titleBar, 11);
    sViewsWithIds.put(R.id.tvOrderRecord, 12);
  }
  // views
  @NonNull
  private final DzConstraintLayout mboundView0;

  public WebWelfareMallOrderGuideActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 must stay one more than the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private WebWelfareMallOrderGuideActivityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Indices must match sViewsWithIds, e.g. titleBar reads bindings[11] because R.id.titleBar was
    // put at 11.
    super(bindingComponent, root, 0
        , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[2]
        , (com.dz.foundation.ui.widget.DzNestedScrollView) bindings[1]
        , (com.dz.business.base.view.DzTitleBar) bindings[11]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[7]
        , (com.dz.foundation.ui.widget.DzView) bindings[10]
        , (com.dz.foundation.ui.widget.DzView) bindings[9]
        );
    // The root is held privately because the superclass has no field for it; its layout tag is
    // cleared, then setRootTag records this binding on root for later lookups.
    this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single flag bit and schedules a rebind, which here only resets the flag.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Stays true after construction until executeBindings runs, because invalidateAll leaves the
   * flag at 1.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts any variable id without storing it, since the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * No observable local fields are registered, so nothing can trigger a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No view writes are needed; clearing the flag is what ends the pending state.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
