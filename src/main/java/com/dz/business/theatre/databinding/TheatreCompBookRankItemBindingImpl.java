/*
 * Concrete binding for the book rank item layout: one mapBindings pass fills a 10-slot array with
 * the root and nine tagged views. The constructor casts each slot into the parent's fields. A
 * dirty bitmask under the instance lock tracks whether a rebind is pending. No variables or
 * observed fields are declared, so executeBindings only clears the mask.
 */
package com.dz.business.theatre.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;

public class TheatreCompBookRankItemBindingImpl extends TheatreCompBookRankItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 9 follow layout order, flCover first and tvTags last; slot 0 holds the root,
    // which is why 10 is passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flCover, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.flRankBadge, 3);
    sViewsWithIds.put(R.id.ivRankBadge, 4);
    sViewsWithIds.put(R.id.tvRankNum, 5);
    sViewsWithIds.put(R.id.llContent, 6);
    sViewsWithIds.put(R.id.tvBookName, 7);
    sViewsWithIds.put(R.id.tvDesc, 8);
    sViewsWithIds.put(R.id.tvTags, 9);
  }

  @NonNull
  private final DzConstraintLayout mboundView0;
  /**
   * All bits are set until the constructor's invalidateAll stores 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public TheatreCompBookRankItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private TheatreCompBookRankItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in parameter order, not slot order: tvDesc reads slot 8 and tvRankNum slot 5,
    // matching the map above, so changing one list alone would mismatch views or fail a cast.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (com.dz.foundation.ui.widget.DzFrameLayout) bindings[3], (com.dz.foundation.ui.widget.DzImageView) bindings[2], (com.dz.foundation.ui.widget.DzImageView) bindings[4], (com.dz.foundation.ui.widget.DzLinearLayout) bindings[6], (com.dz.foundation.ui.widget.DzTextView) bindings[7], (com.dz.foundation.ui.widget.DzTextView) bindings[8], (com.dz.foundation.ui.widget.DzTextView) bindings[5], (com.dz.foundation.ui.widget.DzTextView) bindings[9]);
    this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
    // The root must be a DzConstraintLayout; its tag is cleared after mapBindings has used it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Sets the dirty bit and requests the first rebind once the root carries this binding.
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
        // The mask is non-zero after construction or invalidateAll and zero after executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Any variable id is reported as set, while the value is dropped.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the mask is all a rebind does here.
        mDirtyFlags = 0;
    }
  }
}
