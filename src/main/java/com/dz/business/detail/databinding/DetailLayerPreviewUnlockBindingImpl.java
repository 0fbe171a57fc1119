/*
 * Concrete binding for the preview unlock layer, which has several root views. It maps thirteen
 * slots once and binds no data. Slots 0 to 10 come from binding tags and have those tags cleared;
 * slots 11 and 12 come from the id map. The base class receives root[0] as its root, and one dirty
 * flag guarded by this object's monitor tracks pending rebinds.
 */
package com.dz.business.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AiNoticeComp;
import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class DetailLayerPreviewUnlockBindingImpl extends DetailLayerPreviewUnlockBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Begins with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll narrows the flag to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These two views are found by id instead of by tag, so the constructor leaves their tags
    // alone.
    sViewsWithIds.put(R.id.ivCoin, 11);
    sViewsWithIds.put(R.id.tvUnlockCoin, 12);
  }

  public DetailLayerPreviewUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    // Thirteen slots: indices 0 to 10 from tags plus the id-mapped indices 11 and 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DetailLayerPreviewUnlockBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Slot order must match the base constructor's parameter order. For example, slot 0, a plain
    // View, becomes guideBkg, and slot 11 becomes ivCoin.
    super(bindingComponent, root[0], 0
        , (AiNoticeComp) bindings[6]
        , (DzConstraintLayout) bindings[8]
        , (Group) bindings[3]
        , (Group) bindings[9]
        , (View) bindings[0]
        , (TextView) bindings[2]
        , (DzImageView) bindings[11]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[10]
        , (DzTextView) bindings[4]
        , (DzTextView) bindings[5]
        , (DzTextView) bindings[7]
        , (DzTextView) bindings[12]
        );
    // Clears the tags mapBindings read on the views in slots 0 to 10. ivCoin and tvUnlockCoin are
    // skipped because they were found by id.
    this.aiComp.setTag(null);
    this.clUnlockCoin.setTag(null);
    this.groupMask.setTag(null);
    this.groupUnlock.setTag(null);
    this.guideBkg.setTag(null);
    this.guideContent.setTag(null);
    this.ivLock.setTag(null);
    this.progressBar.setTag(null);
    this.tvBookName.setTag(null);
    this.tvNextTime.setTag(null);
    this.tvUnlock.setTag(null);
    // Stores this binding on every root in the array.
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
