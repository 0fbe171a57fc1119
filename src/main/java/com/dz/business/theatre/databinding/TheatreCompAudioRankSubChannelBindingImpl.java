/*
 * Concrete binding for the audio rank sub-channel layout: mapBindings fills a two-slot array with
 * the root and the tvTitle view, and the constructor passes slot 1 up as the typed field. A dirty
 * bitmask under the instance lock tracks whether a rebind is pending. No variables or observed
 * fields exist, so a rebind only clears the mask.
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

public class TheatreCompAudioRankSubChannelBindingImpl extends TheatreCompAudioRankSubChannelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tvTitle gets a slot; slot 0 is the root, hence the size 2 passed to mapBindings.
    sViewsWithIds.put(R.id.tvTitle, 1);
  }

  @NonNull
  private final DzConstraintLayout mboundView0;
  /**
   * Replaced by 0x1 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public TheatreCompAudioRankSubChannelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TheatreCompAudioRankSubChannelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] must be a DzTextView and bindings[0] a DzConstraintLayout, or these casts throw.
    super(bindingComponent, root, 0, (com.dz.foundation.ui.widget.DzTextView) bindings[1]);
    this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Runs after setRootTag, so the rebind is requested for a root that already carries this
    // binding.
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
      // Accepts any variable id and ignores the value.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the mask to zero makes hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
}
