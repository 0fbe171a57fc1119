package com.dz.business.base.databinding;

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

import com.dz.business.base.R;

public abstract class BbaseCompInteractionPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  public BbaseCompInteractionPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivIcon, LinearLayout llPop, TextView tvAction, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llPop = llPop;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
  }

  public static BbaseCompInteractionPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompInteractionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompInteractionPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompInteractionPopBinding)bind(component, view, R.layout.bbase_comp_interaction_pop);
  }

  @Deprecated
  @NonNull
  public static BbaseCompInteractionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompInteractionPopBinding)inflateInternal(inflater, R.layout.bbase_comp_interaction_pop, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompInteractionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompInteractionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompInteractionPopBinding)inflateInternal(inflater, R.layout.bbase_comp_interaction_pop, null, false, component);
  }
}
