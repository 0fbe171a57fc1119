/*
 * Concrete binding for web_welfare_mall_fragment_v2. A static table gives each view id a slot, the
 * public constructor walks the inflated tree once to fill 26 slots, and the private constructor
 * casts each slot into the matching superclass field. The layout declares no variables or
 * expressions, so the invalidateAll, requestRebind, executeBindings cycle only raises and clears a
 * dirty flag and never writes to a view. Every read and write of that flag holds the instance
 * lock.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public class WebWelfareMallFragmentV2BindingImpl extends WebWelfareMallFragmentV2Binding {
  /**
   * No include tags in this layout, so mapBindings has no nested layouts to expand.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are indices into the bindings array; index 0 is kept for the
   * root, so ids start at 1 and the highest, 25, fits an array of 26.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.directionSlideLayout, 1);
    sViewsWithIds.put(R.id.flHead, 2);
    sViewsWithIds.put(R.id.ivTopIconBg, 3);
    sViewsWithIds.put(R.id.clTop1, 4);
    sViewsWithIds.put(R.id.ivTopBg, 5);
    sViewsWithIds.put(R.id.clCoinTaskTip, 6);
    sViewsWithIds.put(R.id.clOrderTip, 7);
    sViewsWithIds.put(R.id.ivOrderDec, 8);
    sViewsWithIds.put(R.id.tvOrderDec, 9);
    sViewsWithIds.put(R.id.vOrderBarEntry, 10);
    sViewsWithIds.put(R.id.clTaskTip, 11);
    sViewsWithIds.put(R.id.ivIcon, 12);
    sViewsWithIds.put(R.id.tvIconTip, 13);
    sViewsWithIds.put(R.id.tvCoinNum, 14);
    sViewsWithIds.put(R.id.vTaskBarEntry, 15);
    sViewsWithIds.put(R.id.vTaskBarEntryComplete, 16);
    sViewsWithIds.put(R.id.clBottom, 17);
    sViewsWithIds.put(R.id.clTop2, 18);
    sViewsWithIds.put(R.id.tvTips, 19);
    sViewsWithIds.put(R.id.tvArrow, 20);
    sViewsWithIds.put(R.id.adContainer, 21);
    sViewsWithIds.put(R.id.adAreaBottom, 22);
    sViewsWithIds.put(R.id.circularProgressLayoutParent, 23);
    sViewsWithIds.put(R.id.circularProgressLayout, 24);
    sViewsWithIds.put(R.id.view_bottom, 25);
  }

  public WebWelfareMallFragmentV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 26 passed to mapBindings must stay one more than the highest index in sViewsWithIds, or
    // the last view would have no slot to land in.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private WebWelfareMallFragmentV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index here must match sViewsWithIds, e.g. adAreaBottom reads bindings[22] because
    // R.id.adAreaBottom was put at 22; the leading 0 means no observable local fields.
    super(bindingComponent, root, 0
        , (com.dz.foundation.ui.widget.DzView) bindings[22]
        , (android.widget.FrameLayout) bindings[21]
        , (com.dz.business.web.ui.compoent.CircularProgressLayoutV2) bindings[24]
        , (com.dz.foundation.ui.widget.DraggableFloatView) bindings[23]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[17]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[7]
        , (com.dz.business.base.ui.viewpager2.ViewPager2ChildFrameLayout) bindings[0]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[11]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[4]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[18]
        , (com.dz.business.web.ui.compoent.DirectionSlideLayout) bindings[1]
        , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[2]
        , (com.dz.foundation.ui.widget.DzImageView) bindings[12]
        , (com.dz.foundation.ui.widget.DzImageView) bindings[8]
        , (com.dz.foundation.ui.widget.DzImageView) bindings[5]
        , (com.dz.foundation.ui.widget.DzImageView) bindings[3]
        , (com.dz.foundation.ui.widget.DzImageView) bindings[20]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[14]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[13]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[19]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
        , (com.dz.foundation.ui.widget.DzTextView) bindings[16]
        , (com.dz.foundation.ui.widget.DzView) bindings[25]
        );
    // Clears the tag left on the root by the binding layout; setRootTag then records this binding
    // on root so a later bind on the same view can find it.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, which for this layout only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used; any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Stays true from construction until executeBindings runs, because invalidateAll leaves the flag
   * at 1.
   */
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
