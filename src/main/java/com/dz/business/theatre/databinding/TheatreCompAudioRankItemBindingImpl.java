/*
 * Concrete binding for the audio rank item layout: one mapBindings pass puts the root and ten
 * tagged views into an 11-slot array. The constructor casts those slots into the parent's fields.
 * A dirty bitmask, guarded by the instance lock, records whether a rebind is pending. No variables
 * or observed fields are declared, so executeBindings only clears that mask.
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

public class TheatreCompAudioRankItemBindingImpl extends TheatreCompAudioRankItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow layout order, from flCover at 1 to tvTags at 10; slot 0 is kept for the
    // root, which gives the count of 11 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flCover, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.flRankBadge, 3);
    sViewsWithIds.put(R.id.ivRankBadge, 4);
    sViewsWithIds.put(R.id.tvRankNum, 5);
    sViewsWithIds.put(R.id.ivAudioIcon, 6);
    sViewsWithIds.put(R.id.llContent, 7);
    sViewsWithIds.put(R.id.tvBookName, 8);
    sViewsWithIds.put(R.id.tvCoverBottomTips, 9);
    sViewsWithIds.put(R.id.tvTags, 10);
  }

  @NonNull
  private final DzConstraintLayout mboundView0;
  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public TheatreCompAudioRankItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TheatreCompAudioRankItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the parent's parameter order: ivAudioIcon is third but reads slot 6, and
    // tvRankNum is ninth but reads slot 5, so changing this list or the map above without the
    // other would swap views or fail a cast.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (com.dz.foundation.ui.widget.DzFrameLayout) bindings[3], (com.dz.foundation.ui.widget.DzImageView) bindings[6], (com.dz.foundation.ui.widget.DzImageView) bindings[2], (com.dz.foundation.ui.widget.DzImageView) bindings[4], (com.dz.foundation.ui.widget.DzLinearLayout) bindings[7], (com.dz.foundation.ui.widget.DzTextView) bindings[8], (com.dz.foundation.ui.widget.DzTextView) bindings[9], (com.dz.foundation.ui.widget.DzTextView) bindings[5], (com.dz.foundation.ui.widget.DzTextView) bindings[10]);
    this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
    // bindings[0] must be a DzConstraintLayout root; its tag is cleared after mapBindings has used
    // it.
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
        // Reads under the same lock that invalidateAll and executeBindings use for their writes,
        // so a check from another thread sees a consistent mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // The value is discarded and every id is reported as handled.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the mask; no view is written.
        mDirtyFlags = 0;
    }
  }
}
