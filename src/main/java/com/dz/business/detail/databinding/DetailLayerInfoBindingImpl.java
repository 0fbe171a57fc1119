/*
 * Binds the info layer layout, which arrives as several root views instead of one. That is why the
 * constructors take a View array and the base class receives the first root. mapBindings fills
 * twelve slots: slots 0 to 9 come from binding tags on views, and slots 10 and 11 from the id map.
 * No data is bound, so the dirty flag is only set and cleared.
 */
package com.dz.business.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AiNoticeComp;
import com.dz.business.detail.R;
import com.dz.business.detail.layer.BottomLayer;
import com.dz.business.video.ui.VideoInfoComp;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class DetailLayerInfoBindingImpl extends DetailLayerInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These two views are found by id, and the constructor leaves their tags untouched, unlike the
    // ten tag-mapped views in slots 0 to 9.
    sViewsWithIds.put(R.id.btn_drama_land, 10);
    sViewsWithIds.put(R.id.tv_watch_full_land, 11);
  }

  public DetailLayerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    // Twelve slots in total: indices 0 to 9 from tags plus the two id-mapped indices 10 and 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DetailLayerInfoBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Slot order must match the base constructor's parameter order. For example, slot 0, an
    // ImageView, becomes btnDanmu, and slot 1 becomes compVideoInfoPort.
    super(bindingComponent, root[0], 0
        , (AiNoticeComp) bindings[2]
        , (BottomLayer) bindings[3]
        , (ImageView) bindings[0]
        , (DzTextView) bindings[10]
        , (DzTextView) bindings[8]
        , (DzTextView) bindings[7]
        , (VideoInfoComp) bindings[1]
        , (Group) bindings[9]
        , (Group) bindings[5]
        , (DzConstraintLayout) bindings[6]
        , (DzTextView) bindings[11]
        , (DzTextView) bindings[4]
        );
    // Clears the tags mapBindings read from the views in slots 0 to 9.
    this.aiComp.setTag(null);
    this.bottomLayer.setTag(null);
    this.btnDanmu.setTag(null);
    this.btnResolutionLand.setTag(null);
    this.btnSpeedLand.setTag(null);
    this.compVideoInfoPort.setTag(null);
    this.groupLand.setTag(null);
    this.groupPort.setTag(null);
    this.layoutDramaLand.setTag(null);
    this.tvWatchFullPort.setTag(null);
    // Tags every root in the array with this binding, not only root[0].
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
