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

public abstract class BbaseRvEndFooterBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvEnd;

  public BbaseRvEndFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEnd = tvEnd;
  }

  public static BbaseRvEndFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseRvEndFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseRvEndFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseRvEndFooterBinding)bind(component, view, R.layout.bbase_rv_end_footer);
  }

  @Deprecated
  @NonNull
  public static BbaseRvEndFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseRvEndFooterBinding)inflateInternal(inflater, R.layout.bbase_rv_end_footer, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseRvEndFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseRvEndFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseRvEndFooterBinding)inflateInternal(inflater, R.layout.bbase_rv_end_footer, null, false, component);
  }
}
