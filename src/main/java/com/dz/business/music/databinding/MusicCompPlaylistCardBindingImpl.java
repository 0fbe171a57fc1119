/*
 * Concrete playlist card binding that locates the five views once, hands them to the parent
 * fields, and tracks pending rebinds with one dirty-flag word. Because no variables or observed
 * fields exist, binding work reduces to clearing that flag.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;

public class MusicCompPlaylistCardBindingImpl extends MusicCompPlaylistCardBinding {
  private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final @Nullable SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  public MusicCompPlaylistCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 covers the root at slot 0 plus the four ids registered above at slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MusicCompPlaylistCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // ivIcon takes slot 3 and label takes slot 2, swapped relative to the parameter order. The
    // slot numbers must therefore stay in step with the static block.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.dz.foundation.ui.widget.DzRoundImageView) bindings[1]
        , (com.dz.business.bcommon.ui.MusicPlayImageComp) bindings[3]
        , (com.dz.business.base.ui.component.AudioBookPlayLetLabelComp) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // clRoot is the root view. Its tag is cleared here and then replaced by the binding record
    // that setRootTag sets.
    this.clRoot.setTag(null);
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
