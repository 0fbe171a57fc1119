/*
 * Concrete binding for activity_select_chapter_download. Its constructor resolves views through
 * sViewsWithIds into a bindings array, with slot 0 for the root. It passes them to the parent
 * constructor in that constructor's parameter order, clears the root tag, ties the binding to the
 * root, and marks all bindings dirty. The layout declares no variables or observed fields, so
 * executeBindings only clears the dirty flag.
 */
package com.dz.business.download.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public class ActivitySelectChapterDownloadBindingImpl extends ActivitySelectChapterDownloadBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array; for example R.id.btn_confirm goes to slot
   * 10, and bindings[10] becomes the btnConfirm argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.ll_vip_header, 2);
    sViewsWithIds.put(R.id.iv_vip, 3);
    sViewsWithIds.put(R.id.tv_vip_tips, 4);
    sViewsWithIds.put(R.id.rv, 5);
    sViewsWithIds.put(R.id.ll_bottom_bar, 6);
    sViewsWithIds.put(R.id.ll_button_row, 7);
    sViewsWithIds.put(R.id.btn_select_all, 8);
    sViewsWithIds.put(R.id.fl_confirm_wrap, 9);
    sViewsWithIds.put(R.id.btn_confirm, 10);
    sViewsWithIds.put(R.id.tv_badge, 11);
    sViewsWithIds.put(R.id.tv_storage_hint, 12);
  }

  @NonNull
  private final ConstraintLayout rootView;

  public ActivitySelectChapterDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the twelve ids registered above plus slot 0 for the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivitySelectChapterDownloadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (com.dz.business.base.view.DzTitleBar) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 holds the layout root; the cast throws ClassCastException if the layout's root stops
    // being a ConstraintLayout.
    this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the mapper already checked, then setRootTag associates this binding with the
    // root view.
    this.rootView.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so a pass runs even though nothing is bound yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the only reason to rebind is a full invalidation.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from invalidateAll until executeBindings clears the flag; it reads under the
    // same lock that writes it.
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
    // No observable fields are registered, so a field change never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // The pending flag is cleared under the same lock as invalidateAll, so a concurrent
    // invalidation is never half applied.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
