package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseCompPlayletLabelBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvLabel;

  public BbaseCompPlayletLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  public static BbaseCompPlayletLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompPlayletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompPlayletLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompPlayletLabelBinding)bind(component, view, R.layout.bbase_comp_playlet_label);
  }

  @Deprecated
  @NonNull
  public static BbaseCompPlayletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompPlayletLabelBinding)inflateInternal(inflater, R.layout.bbase_comp_playlet_label, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompPlayletLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompPlayletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompPlayletLabelBinding)inflateInternal(inflater, R.layout.bbase_comp_playlet_label, null, false, component);
  }
}
