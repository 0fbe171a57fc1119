package com.dz.business.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dz.business.detail.R;
import com.dz.business.detail.ui.component.BottomRemoveAdComp;
import com.dz.business.detail.ui.component.FunctionTipsComp;
import com.dz.business.detail.ui.component.GuideIconsView;
import com.dz.foundation.ui.widget.DzConstraintLayout;

public class DetailActivityNewPlayDetailBindingImpl extends DetailActivityNewPlayDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final DzConstraintLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp, 1);
    sViewsWithIds.put(R.id.fl_ad_bottom, 2);
    sViewsWithIds.put(R.id.bottom_remove_ad_comp, 3);
    sViewsWithIds.put(R.id.tc_icons, 4);
    sViewsWithIds.put(R.id.com_vip_tips, 5);
  }

  public DetailActivityNewPlayDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DetailActivityNewPlayDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BottomRemoveAdComp) bindings[3]
        , (FunctionTipsComp) bindings[5]
        , (FrameLayout) bindings[2]
        , (GuideIconsView) bindings[4]
        , (ViewPager2) bindings[1]
        );
    this.mboundView0 = (DzConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
