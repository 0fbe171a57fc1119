package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.foundation.ui.widget.DzTextView;

/**
 * Binding of layout detail_drama_list_dialog_comp: the views the episode list reads by id.
 */
public abstract class DetailDramaListDialogCompBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final DzTextView tvTitle;

  public DetailDramaListDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvChapters, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChapters = rvChapters;
    this.tvTitle = tvTitle;
  }

  public static DetailDramaListDialogCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailDramaListDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDramaListDialogCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailDramaListDialogCompBinding)bind(component, view, R.layout.detail_drama_list_dialog_comp);
  }

  @Deprecated
  @NonNull
  public static DetailDramaListDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailDramaListDialogCompBinding)inflateInternal(inflater, R.layout.detail_drama_list_dialog_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DetailDramaListDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDramaListDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailDramaListDialogCompBinding)inflateInternal(inflater, R.layout.detail_drama_list_dialog_comp, null, false, component);
  }
}
