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

public abstract class BbaseItemAdFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvReason;

  public BbaseItemAdFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReason = tvReason;
  }

  public static BbaseItemAdFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseItemAdFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseItemAdFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseItemAdFeedbackBinding)bind(component, view, R.layout.bbase_item_ad_feedback);
  }

  @Deprecated
  @NonNull
  public static BbaseItemAdFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseItemAdFeedbackBinding)inflateInternal(inflater, R.layout.bbase_item_ad_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseItemAdFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseItemAdFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseItemAdFeedbackBinding)inflateInternal(inflater, R.layout.bbase_item_ad_feedback, null, false, component);
  }
}
