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

public abstract class BbaseCompExpandTextviewBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvContent;

  @NonNull
  public final DzTextView tvExpand;

  public BbaseCompExpandTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvContent, DzTextView tvExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
  }

  public static BbaseCompExpandTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompExpandTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompExpandTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompExpandTextviewBinding)bind(component, view, R.layout.bbase_comp_expand_textview);
  }

  @Deprecated
  @NonNull
  public static BbaseCompExpandTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompExpandTextviewBinding)inflateInternal(inflater, R.layout.bbase_comp_expand_textview, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompExpandTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompExpandTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompExpandTextviewBinding)inflateInternal(inflater, R.layout.bbase_comp_expand_textview, null, false, component);
  }
}
