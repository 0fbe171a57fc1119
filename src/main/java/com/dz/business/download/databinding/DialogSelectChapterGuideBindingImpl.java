/*
 * Concrete binding for dialog_select_chapter_guide, built from an array of root views, as both
 * getDataBinder paths of the module mapper supply. Views with ids fill slots 1 to 3, and slot 0 is
 * the layout's root, passed on as contentRoot. After construction it clears the root tag,
 * registers itself on the roots, and marks itself dirty; since no variables exist, executeBindings
 * only resets that flag.
 */
package com.dz.business.download.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.R;

public class DialogSelectChapterGuideBindingImpl extends DialogSelectChapterGuideBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers index the bindings array: title in 1, animation view in 2, and OK button in 3.
    sViewsWithIds.put(R.id.tv_guide_title, 1);
    sViewsWithIds.put(R.id.lav_guide, 2);
    sViewsWithIds.put(R.id.btn_guide_ok, 3);
  }

  public DialogSelectChapterGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Four slots: three ids plus slot 0 for the root.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }

  private DialogSelectChapterGuideBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] becomes the binding's root, which is why the mapper checks the tag of the first
    // view only.
    super(bindingComponent, roots[0], 0
        , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.contentRoot.setTag(null);
    // Associates this binding with the whole roots array rather than a single view.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the one dirty reason and then requests a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending stays true until executeBindings resets the flag.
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
        // Resets the flag under the lock that invalidateAll writes under, so hasPendingBindings
        // turns false after this pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
