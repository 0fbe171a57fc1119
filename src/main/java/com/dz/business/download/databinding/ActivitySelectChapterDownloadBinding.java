/*
 * Abstract binding for the activity_select_chapter_download layout that exposes twelve of its
 * views as final fields and offers static inflate and bind factories. The fields are filled only
 * by the constructor, which the concrete subclass calls with the views it found by id. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout's resource id. The
 * object actually returned is resolved from the layout id and the view's tag.
 */
package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.base.view.DzTitleBar;
import com.dz.business.download.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class ActivitySelectChapterDownloadBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView btnConfirm;

  @NonNull
  public final DzTextView btnSelectAll;

  @NonNull
  public final DzConstraintLayout flConfirmWrap;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llButtonRow;

  @NonNull
  public final LinearLayout llVipHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final DzTextView tvBadge;

  @NonNull
  public final TextView tvStorageHint;

  @NonNull
  public final DzTitleBar tvTitle;

  @NonNull
  public final TextView tvVipTips;

  /**
   * The subclass passes its bindings array entries in exactly this parameter order, so reordering
   * or adding parameters must be mirrored there; _localFieldCount goes to the superclass, and the
   * subclass passes 0.
   */
  public ActivitySelectChapterDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView btnConfirm, DzTextView btnSelectAll, DzConstraintLayout flConfirmWrap, ImageView ivVip,
      LinearLayout llBottomBar, LinearLayout llButtonRow, LinearLayout llVipHeader, RecyclerView rv,
      DzTextView tvBadge, TextView tvStorageHint, DzTitleBar tvTitle, TextView tvVipTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnSelectAll = btnSelectAll;
    this.flConfirmWrap = flConfirmWrap;
    this.ivVip = ivVip;
    this.llBottomBar = llBottomBar;
    this.llButtonRow = llButtonRow;
    this.llVipHeader = llVipHeader;
    this.rv = rv;
    this.tvBadge = tvBadge;
    this.tvStorageHint = tvStorageHint;
    this.tvTitle = tvTitle;
    this.tvVipTips = tvVipTips;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivitySelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource id; attachToRoot decides whether the new
    // view is added to root at once.
    return ViewDataBinding.<ActivitySelectChapterDownloadBinding>inflateInternal(inflater, R.layout.activity_select_chapter_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, but with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectChapterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller has to place the returned root
    // view itself.
    return ViewDataBinding.<ActivitySelectChapterDownloadBinding>inflateInternal(inflater, R.layout.activity_select_chapter_download, null, false, component);
  }

  public static ActivitySelectChapterDownloadBinding bind(@NonNull View view) {
    // For a view that already exists; it binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectChapterDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to ActivitySelectChapterDownloadBindingImpl;
    // a view whose tag does not match "layout/activity_select_chapter_download_0" fails with
    // IllegalArgumentException during that resolution.
    return (ActivitySelectChapterDownloadBinding)bind(component, view, R.layout.activity_select_chapter_download);
  }
}
