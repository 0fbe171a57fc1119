package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class BbaseCompInteractionPopBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final DzImageView ivIcon;

  @NonNull
  public final DzLinearLayout llPop;

  @NonNull
  public final DzTextView tvAction;

  @NonNull
  public final DzTextView tvContent;

  public BbaseCompInteractionPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivClose, DzImageView ivIcon, DzLinearLayout llPop, DzTextView tvAction, DzTextView tvContent) {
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
