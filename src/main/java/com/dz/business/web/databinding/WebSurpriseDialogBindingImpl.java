/*
 * Implements the surprise-dialog binding. The static id table assigns slots 2 to 21 in a 22-entry
 * array, mapBindings fills the array from the root views, and the private constructor casts each
 * slot into the parent's fields. The dirty-flag methods form the rebind cycle. With no variables
 * or observed fields, executeBindings only resets the flag.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class WebSurpriseDialogBindingImpl extends WebSurpriseDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 and 1 are missing from this table. They hold groupExit and groupStay, which are
   * located by tag, so 20 ids plus 2 tags fill the 22 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_surprise_banner, 2);
    sViewsWithIds.put(R.id.cl_content, 3);
    sViewsWithIds.put(R.id.iv_title, 4);
    sViewsWithIds.put(R.id.tv_sub_title, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
    sViewsWithIds.put(R.id.tv_gold_num, 7);
    sViewsWithIds.put(R.id.tv_gold, 8);
    sViewsWithIds.put(R.id.tv_cancel, 9);
    sViewsWithIds.put(R.id.tv_sure, 10);
    sViewsWithIds.put(R.id.iv_stay_close, 11);
    sViewsWithIds.put(R.id.iv_stay_header, 12);
    sViewsWithIds.put(R.id.cl_stay_content, 13);
    sViewsWithIds.put(R.id.tv_stay_title, 14);
    sViewsWithIds.put(R.id.tv_stay_subtitle, 15);
    sViewsWithIds.put(R.id.iv_stay_coins, 16);
    sViewsWithIds.put(R.id.iv_badge, 17);
    sViewsWithIds.put(R.id.tv_badge, 18);
    sViewsWithIds.put(R.id.tv_stay_gold_num, 19);
    sViewsWithIds.put(R.id.tv_stay_gold, 20);
    sViewsWithIds.put(R.id.tv_stay_sure, 21);
  }

  public WebSurpriseDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings walks every view under each root and places each match in its slot. It sizes the
    // array at 22, which must cover the highest slot, 21.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, sIncludes, sViewsWithIds));
  }

  private WebSurpriseDialogBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0, (DzConstraintLayout) bindings[3], (DzConstraintLayout) bindings[13],
        (DzConstraintLayout) bindings[0], (DzConstraintLayout) bindings[1], (ImageView) bindings[17],
        (ImageView) bindings[11], (ImageView) bindings[16], (ImageView) bindings[12],
        (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[18],
        (DzTextView) bindings[9], (ImageView) bindings[6], (DzTextView) bindings[8],
        (DzTextView) bindings[7], (DzTextView) bindings[20], (DzTextView) bindings[19],
        (DzTextView) bindings[15], (DzTextView) bindings[21], (DzTextView) bindings[14],
        (DzTextView) bindings[5], (DzTextView) bindings[10]);
    // Removes the tags that mapBindings used to find the two container roots, after which
    // setRootTag marks each root as owned by this binding.
    this.groupExit.setTag(null);
    this.groupStay.setTag(null);
    setRootTag(roots);
    // Sets the flag so that a pending binding exists until the first executeBindings pass.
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

  /**
   * Returns true for any variable id without keeping the value, since no variables exist to hold
   * it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base constructor received zero local fields, so nothing is observed and there is never a
    // change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting the flag under the lock is the whole pass, because no expressions bind to these
    // views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
