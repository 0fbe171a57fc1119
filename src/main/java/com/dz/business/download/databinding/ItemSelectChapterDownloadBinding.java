/*
 * Abstract view-binding type for the item_select_chapter_download layout that exposes five of its
 * views as final fields: the ConstraintLayout cell, a status ImageView, a LottieAnimationView, a
 * chapter-index TextView and a selection-border View. Every static bind and inflate overload ends
 * in ViewDataBinding's bind or inflateInternal with that one layout id and casts the result back
 * to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass,
 * ItemSelectChapterDownloadBindingImpl, fills the fields through the constructor.
 */
package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.download.R;

public abstract class ItemSelectChapterDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cellRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final TextView tvChapterIndex;

  @NonNull
  public final View vSelectedBorder;

  public ItemSelectChapterDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cellRoot, ImageView ivStatus, LottieAnimationView lavPlay,
      TextView tvChapterIndex, View vSelectedBorder) {
    // The subclass in this document passes 0 as the local field count, since the layout observes
    // no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cellRoot = cellRoot;
    this.ivStatus = ivStatus;
    this.lavPlay = lavPlay;
    this.tvChapterIndex = tvChapterIndex;
    this.vSelectedBorder = vSelectedBorder;
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ItemSelectChapterDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectChapterDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSelectChapterDownloadBinding)bind(component, view, R.layout.item_select_chapter_download);
  }

  @Deprecated
  @NonNull
  public static ItemSelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflater takes layout params from the
    // parent without adding the view to it.
    return (ItemSelectChapterDownloadBinding)inflateInternal(inflater, R.layout.item_select_chapter_download, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the item view comes back detached and has no parent
    // layout params until a container adds it.
    return (ItemSelectChapterDownloadBinding)inflateInternal(inflater, R.layout.item_select_chapter_download, null, false, component);
  }
}
