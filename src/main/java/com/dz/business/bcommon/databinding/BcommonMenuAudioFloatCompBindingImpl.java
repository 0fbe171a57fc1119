/*
 * Concrete binding for the audio float menu that finds its seven views once, at construction, and
 * binds no data. mapBindings walks the inflated tree into a seven-slot array: slot 0 is the root,
 * and slots 1 to 6 come from the id map. The private constructor then passes those slots to the
 * superclass. Because nothing is bound, a rebind only clears the dirty flag.
 */
package com.dz.business.bcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.bcommon.R;
import com.dz.business.bcommon.ui.component.CircleProgressComp;
import com.dz.business.bcommon.ui.component.MarqueeTextView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;

public class BcommonMenuAudioFloatCompBindingImpl extends BcommonMenuAudioFloatCompBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding reads as pending before its first pass.
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. For example, iv_play lands in slot 3
    // and is passed on as ivPlay.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_book_cover, 1);
    sViewsWithIds.put(R.id.tv_song_name, 2);
    sViewsWithIds.put(R.id.iv_play, 3);
    sViewsWithIds.put(R.id.loading, 4);
    sViewsWithIds.put(R.id.view_close, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
  }

  public BcommonMenuAudioFloatCompBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BcommonMenuAudioFloatCompBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (DzImageView) bindings[1]
        , (DzImageView) bindings[6]
        , (CircleProgressComp) bindings[3]
        , (LottieAnimationView) bindings[4]
        , (DzConstraintLayout) bindings[0]
        , (MarqueeTextView) bindings[2]
        , (View) bindings[5]
        );
    // Clears the tag the root carried for mapping. setRootTag then stores this binding on the
    // root, so a later lookup on that view finds it.
    this.rootLayout.setTag(null);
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

  /**
   * Reports any variable id as set and stores nothing, because this binding keeps no variable
   * fields.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty flag, under the lock that invalidateAll and hasPendingBindings share; no
   * view is touched.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
