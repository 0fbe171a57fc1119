package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class BbaseTagFlowLayoutCompBinding extends ViewDataBinding {
  @NonNull
  public final DzRecyclerView rvTags;

  public BbaseTagFlowLayoutCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzRecyclerView rvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTags = rvTags;
  }

  public static BbaseTagFlowLayoutCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseTagFlowLayoutCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseTagFlowLayoutCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseTagFlowLayoutCompBinding)bind(component, view, R.layout.bbase_tag_flow_layout_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseTagFlowLayoutCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseTagFlowLayoutCompBinding)inflateInternal(inflater, R.layout.bbase_tag_flow_layout_comp, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseTagFlowLayoutCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseTagFlowLayoutCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseTagFlowLayoutCompBinding)inflateInternal(inflater, R.layout.bbase_tag_flow_layout_comp, null, false, component);
  }
}
