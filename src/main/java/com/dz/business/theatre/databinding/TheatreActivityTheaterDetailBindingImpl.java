/*
 * Concrete binding for the theatre detail layout: it collects the tagged views in one mapBindings
 * pass and hands them to the abstract parent as typed fields. A dirty bitmask guarded by the
 * instance lock records whether a rebind is pending. The layout declares no variables or observed
 * fields, so a rebind only resets the mask and writes to no view.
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

public class TheatreActivityTheaterDetailBindingImpl extends TheatreActivityTheaterDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
    // the ids take slots 1 to 6 and the size passed below is 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover_bg, 1);
    sViewsWithIds.put(R.id.view_gradient, 2);
    sViewsWithIds.put(R.id.rv, 3);
    sViewsWithIds.put(R.id.cl_title, 4);
    sViewsWithIds.put(R.id.iv_back, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
  }

  @NonNull
  private final DzConstraintLayout mboundView0;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit 0x1
   * before any rebind runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public TheatreActivityTheaterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TheatreActivityTheaterDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in the parent's parameter order, not slot order: clTitle comes first but is
    // bindings[4], because R.id.cl_title was mapped to 4 above.
    super(bindingComponent, root, 0, (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[4], (com.dz.foundation.ui.widget.DzImageView) bindings[5], (android.widget.ImageView) bindings[1], (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[3], (com.dz.foundation.ui.widget.DzTextView) bindings[6], (android.view.View) bindings[2]);
    this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
    // bindings[0] is the root and must be a DzConstraintLayout or the cast throws; its tag is
    // cleared once mapBindings has read it.
    this.mboundView0.setTag(null);

    // Stores this binding on the root before the first rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it inline.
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
      // The value is ignored and every variable id is reported as accepted.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so there is no observed field whose change could
    // trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the mask is the whole rebind; hasPendingBindings then returns false until
        // invalidateAll sets the bit again.
        mDirtyFlags = 0;
    }
  }
}
