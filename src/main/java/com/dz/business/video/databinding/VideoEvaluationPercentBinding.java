/*
 * Exposes the single DzView of the video_evaluation_percent layout and provides the ways to obtain
 * that binding. Each inflate overload without a component argument forwards to the matching one
 * with DataBindingUtil.getDefaultComponent(), which calls inflateInternal with the layout id. The
 * bind overloads do the same for a view that is already inflated. The concrete view lookup happens
 * in the subclass that calls the constructor.
 */
package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;
import com.dz.foundation.ui.widget.DzView;

public abstract class VideoEvaluationPercentBinding extends ViewDataBinding {
  @NonNull
  public final DzView percent;

  /**
   * The subclass passes the view found for R.id.percent; _localFieldCount is how many observable
   * fields the binding watches.
   */
  public VideoEvaluationPercentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzView percent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percent = percent;
  }

  @NonNull
  public static VideoEvaluationPercentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationPercentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoEvaluationPercentBinding>inflateInternal(inflater, R.layout.video_evaluation_percent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static VideoEvaluationPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoEvaluationPercentBinding>inflateInternal(inflater, R.layout.video_evaluation_percent, null, false, component);
  }

  public static VideoEvaluationPercentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoEvaluationPercentBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoEvaluationPercentBinding)bind(component, view, R.layout.video_evaluation_percent);
  }
}
