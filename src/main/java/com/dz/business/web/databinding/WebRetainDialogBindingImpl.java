/*
 * Implements the retain-dialog binding. A static table maps view ids to slots in a 22-entry array,
 * mapBindings fills that array by walking the root views, and the constructor casts each slot into
 * the matching field of WebRetainDialogBinding. The other methods only manage a dirty flag. There
 * are no variables or observed fields, so a rebind does nothing but clear that flag.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class WebRetainDialogBindingImpl extends WebRetainDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 to 3 are not in this table. The views in those slots carry binding tags instead of ids
   * and are found by tag, which gives 22 slots: 18 ids plus 4 tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_surprise_banner, 4);
    sViewsWithIds.put(R.id.cl_content, 5);
    sViewsWithIds.put(R.id.iv_title, 6);
    sViewsWithIds.put(R.id.tv_sub_title, 7);
    sViewsWithIds.put(R.id.tv_content, 8);
    sViewsWithIds.put(R.id.tv_gold_num, 9);
    sViewsWithIds.put(R.id.tv_gold, 10);
    sViewsWithIds.put(R.id.tv_cancel, 11);
    sViewsWithIds.put(R.id.tv_sure, 12);
    sViewsWithIds.put(R.id.iv_stay_close, 13);
    sViewsWithIds.put(R.id.iv_stay_header, 14);
    sViewsWithIds.put(R.id.cl_stay_content, 15);
    sViewsWithIds.put(R.id.iv_stay_title, 16);
    sViewsWithIds.put(R.id.tv_stay_subtitle, 17);
    sViewsWithIds.put(R.id.iv_stay_coins, 18);
    sViewsWithIds.put(R.id.tv_stay_gold_num, 19);
    sViewsWithIds.put(R.id.tv_stay_gold, 20);
    sViewsWithIds.put(R.id.tv_stay_sure, 21);
  }

  /**
   * Takes an array of root views rather than a single one, and roots[0] becomes the binding's
   * root.
   */
  public WebRetainDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, sIncludes, sViewsWithIds));
  }

  private WebRetainDialogBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0, (DzConstraintLayout) bindings[5], (DzConstraintLayout) bindings[15],
        (ImageView) bindings[13], (ImageView) bindings[18], (ImageView) bindings[14],
        (ImageView) bindings[16], (ImageView) bindings[4], (ImageView) bindings[6], (LottieAnimationView) bindings[3],
        (DzConstraintLayout) bindings[0], (DzConstraintLayout) bindings[1], (DzTextView) bindings[11], (ImageView) bindings[8], (DzTextView) bindings[10],
        (DzTextView) bindings[9], (DzTextView) bindings[20], (DzTextView) bindings[19],
        (DzTextView) bindings[17], (DzTextView) bindings[21], (DzTextView) bindings[7], (DzTextView) bindings[12],
        (View) bindings[2]);
    // Clears the tags that mapBindings used to find these four views. setRootTag then ties each
    // root to this binding.
    this.lavEnterAnimation.setTag(null);
    this.layoutRootBottom.setTag(null);
    this.layoutRootCenter.setTag(null);
    this.viewEnterBg.setTag(null);
    setRootTag(roots);
    // Sets the flag to 1 so the first executeBindings pass runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags because hasPendingBindings and executeBindings read and write it
    // as well.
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
   * Returns true for every id and stores nothing, since the binding has no variables to hold.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions need applying to views. Clearing the flag makes hasPendingBindings return
    // false until invalidateAll is called again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
