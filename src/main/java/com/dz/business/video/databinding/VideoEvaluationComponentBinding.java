/*
 * Gives typed access to the fifteen named views of the evaluation component layout,
 * R.layout.video_evaluation_component. These are three percent bars, three clickable rows, six
 * counter or label texts, a title and two views beside the title. The inflate overloads build the
 * tree from that layout, and the bind overloads wrap an existing tree. In both cases the concrete
 * subclass passes every view to the constructor, which stores it in the matching field. The
 * shortcut overloads supply DataBindingUtil's default component and defer to the deprecated
 * overloads.
 */
package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;
import com.dz.business.video.evaluation.EvaluationPercentComp;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

public abstract class VideoEvaluationComponentBinding extends ViewDataBinding {
  /**
   * This is the first of three bars of the same component type: negative, normal and recommend.
   */
  @NonNull
  public final EvaluationPercentComp barNegative;

  @NonNull
  public final EvaluationPercentComp barNormal;

  @NonNull
  public final EvaluationPercentComp barRecommend;

  /**
   * The three buttons are linear layouts, not button widgets. Any click handling is attached to
   * these containers.
   */
  @NonNull
  public final DzLinearLayout btnNegative;

  @NonNull
  public final DzLinearLayout btnNormal;

  @NonNull
  public final DzLinearLayout btnRecommend;

  @NonNull
  public final DzTextView tvNegative;

  @NonNull
  public final DzTextView tvNo;

  @NonNull
  public final DzTextView tvNormal;

  @NonNull
  public final DzTextView tvNum;

  @NonNull
  public final DzTextView tvPercent;

  @NonNull
  public final DzTextView tvRecommend;

  /**
   * This is the only plain TextView in the binding. The other texts are DzTextView, so they are
   * typed more narrowly.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Despite the tv prefix, this field and tvTitleRight are typed as DzView, not as text views.
   */
  @NonNull
  public final DzView tvTitleLeft;

  @NonNull
  public final DzView tvTitleRight;

  /**
   * Parameters arrive in alphabetical field order, so barNegative comes first and tvTitleRight
   * comes last. Each view is stored exactly as passed.
   */
  public VideoEvaluationComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EvaluationPercentComp barNegative, EvaluationPercentComp barNormal,
      EvaluationPercentComp barRecommend, DzLinearLayout btnNegative, DzLinearLayout btnNormal,
      DzLinearLayout btnRecommend, DzTextView tvNegative, DzTextView tvNo, DzTextView tvNormal,
      DzTextView tvNum, DzTextView tvPercent, DzTextView tvRecommend, TextView tvTitle,
      DzView tvTitleLeft, DzView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barNegative = barNegative;
    this.barNormal = barNormal;
    this.barRecommend = barRecommend;
    this.btnNegative = btnNegative;
    this.btnNormal = btnNormal;
    this.btnRecommend = btnRecommend;
    this.tvNegative = tvNegative;
    this.tvNo = tvNo;
    this.tvNormal = tvNormal;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @NonNull
  public static VideoEvaluationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one has been set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the component is not
    // added to it.
    return ViewDataBinding.<VideoEvaluationComponentBinding>inflateInternal(inflater, R.layout.video_evaluation_component, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEvaluationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, so no layout parameters are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the caller must place the returned root view in a
    // parent.
    return ViewDataBinding.<VideoEvaluationComponentBinding>inflateInternal(inflater, R.layout.video_evaluation_component, null, false, component);
  }

  public static VideoEvaluationComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static VideoEvaluationComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class with this layout's id. The cast assumes the view really came
    // from the evaluation component layout.
    return (VideoEvaluationComponentBinding)bind(component, view, R.layout.video_evaluation_component);
  }
}
