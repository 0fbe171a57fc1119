/*
 * Gives typed access to the preview unlock layer layout: its lock icon, guide background and text,
 * progress bar, book title, timing and unlock labels, and coin unlock block. All static bind and
 * inflate overloads go through the base ViewDataBinding helpers with this layout's resource id and
 * cast the result. The concrete subclass supplies every field through the constructor. Calls
 * without a component pass DataBindingUtil's default, which is null unless one was set.
 */
package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AiNoticeComp;
import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class DetailLayerPreviewUnlockBinding extends ViewDataBinding {
  @NonNull
  public final AiNoticeComp aiComp;

  @NonNull
  public final DzConstraintLayout clUnlockCoin;

  /**
   * Group views set the visibility of the views they reference in a ConstraintLayout. Toggling
   * groupMask or groupUnlock therefore shows or hides several views at once.
   */
  @NonNull
  public final Group groupMask;

  @NonNull
  public final Group groupUnlock;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideBkg;

  @NonNull
  public final TextView guideContent;

  @NonNull
  public final DzImageView ivCoin;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DzTextView tvBookName;

  @NonNull
  public final DzTextView tvNextTime;

  @NonNull
  public final DzTextView tvUnlock;

  @NonNull
  public final DzTextView tvUnlockCoin;

  /**
   * The subclass passes these thirteen views by position, casting them from its bindings array.
   * Reordering the parameters without the matching cast list would put views into the wrong
   * fields. _localFieldCount is the count of observable fields the base class watches.
   */
  public DetailLayerPreviewUnlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AiNoticeComp aiComp, DzConstraintLayout clUnlockCoin, Group groupMask,
      Group groupUnlock, View guideBkg, TextView guideContent, DzImageView ivCoin, ImageView ivLock,
      ProgressBar progressBar, DzTextView tvBookName, DzTextView tvNextTime, DzTextView tvUnlock,
      DzTextView tvUnlockCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiComp = aiComp;
    this.clUnlockCoin = clUnlockCoin;
    this.groupMask = groupMask;
    this.groupUnlock = groupUnlock;
    this.guideBkg = guideBkg;
    this.guideContent = guideContent;
    this.ivCoin = ivCoin;
    this.ivLock = ivLock;
    this.progressBar = progressBar;
    this.tvBookName = tvBookName;
    this.tvNextTime = tvNextTime;
    this.tvUnlock = tvUnlock;
    this.tvUnlockCoin = tvUnlockCoin;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DetailLayerPreviewUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the view is added to root, which then must be non-null. When it is
   * false, root only supplies layout params.
   */
  @NonNull
  public static DetailLayerPreviewUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailLayerPreviewUnlockBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailLayerPreviewUnlockBinding)bind(component, view, R.layout.detail_layer_preview_unlock);
  }

  @Deprecated
  @NonNull
  public static DetailLayerPreviewUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailLayerPreviewUnlockBinding)inflateInternal(inflater, R.layout.detail_layer_preview_unlock, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout params until
   * it is added somewhere.
   */
  @NonNull
  public static DetailLayerPreviewUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailLayerPreviewUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailLayerPreviewUnlockBinding)inflateInternal(inflater, R.layout.detail_layer_preview_unlock, null, false, component);
  }
}
