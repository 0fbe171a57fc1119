/*
 * Gives typed access to the six named views of the evaluation screen layout,
 * R.layout.video_evaluation_activity: a back image, a title, the evaluation component, a text view
 * named line, a refresh layout and a recycler list. The inflate overloads build the tree and the
 * bind overloads wrap a tree that already exists. Both routes end in the base class, which creates
 * the concrete subclass that fills these fields.
 */
package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.video.R;
import com.dz.business.video.evaluation.EvaluationComp;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class VideoEvaluationActivityBinding extends ViewDataBinding {
  @NonNull
  public final EvaluationComp evaluationComp;

  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzTextView line;

  /**
   * This is typed as the project's own refresh layout, and the recycler list below is a separate
   * field.
   */
  @NonNull
  public final DzSmartRefreshLayout refreshLayout;

  @NonNull
  public final DzRecyclerView rvList;

  @NonNull
  public final DzTextView tvTitle;

  /**
   * Each view is stored as passed. The subclass gives them in this parameter order, which is
   * alphabetical by field name and does not follow the order of the views in the layout.
   */
  public VideoEvaluationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EvaluationComp evaluationComp, DzImageView ivBack, DzTextView line,
      DzSmartRefreshLayout refreshLayout, DzRecyclerView rvList, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluationComp = evaluationComp;
    this.ivBack = ivBack;
    this.line = line;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VideoEvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to the parent itself.
    return ViewDataBinding.<VideoEvaluationActivityBinding>inflateInternal(inflater, R.layout.video_evaluation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEvaluationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so a screen can set the returned root view as its content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, any layout parameters on the root element are not applied.
    return ViewDataBinding.<VideoEvaluationActivityBinding>inflateInternal(inflater, R.layout.video_evaluation_activity, null, false, component);
  }

  public static VideoEvaluationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static VideoEvaluationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id. The cast holds only when the view tree
    // came from that layout.
    return (VideoEvaluationActivityBinding)bind(component, view, R.layout.video_evaluation_activity);
  }
}
