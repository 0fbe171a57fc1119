/*
 * Declares the fourteen view references of the video_evaluation_publish_activity layout as final
 * public fields that the constructor fills once. Among them are an EmojiEditText, an
 * EvaluationComp, two DzRecyclerViews and several text and image views. Each inflate overload
 * without a component argument forwards to the one with DataBindingUtil.getDefaultComponent(), and
 * those call inflateInternal with this layout's id. bind wraps a view that was already inflated
 * from that layout. A subclass supplies the concrete views after looking them up by id.
 */
package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.input.EmojiEditText;
import com.dz.business.video.R;
import com.dz.business.video.evaluation.EvaluationComp;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

public abstract class VideoEvaluationPublishActivityBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clRecent;

  @NonNull
  public final EmojiEditText edtContent;

  @NonNull
  public final EvaluationComp evaluationComp;

  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzImageView ivClose;

  /**
   * Unlike the Dz widgets around them, this field is declared as a plain ImageView and vDivider as
   * a plain View, so only platform methods are available on these two.
   */
  @NonNull
  public final ImageView ivShowEmoji;

  @NonNull
  public final DzView keyboardBg;

  @NonNull
  public final DzTextView line;

  @NonNull
  public final DzRecyclerView rvEmoji;

  @NonNull
  public final DzRecyclerView rvRecent;

  @NonNull
  public final DzTextView tvPublish;

  @NonNull
  public final DzTextView tvTextNumber;

  @NonNull
  public final DzTextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * The parameter order is the order in which a subclass must pass the views. Swapping two views
   * of the same type, such as rvEmoji and rvRecent, would still compile but point the fields at
   * the wrong views.
   */
  public VideoEvaluationPublishActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout clRecent, EmojiEditText edtContent,
      EvaluationComp evaluationComp, DzImageView ivBack, DzImageView ivClose,
      ImageView ivShowEmoji, DzView keyboardBg, DzTextView line, DzRecyclerView rvEmoji,
      DzRecyclerView rvRecent, DzTextView tvPublish, DzTextView tvTextNumber, DzTextView tvTitle,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRecent = clRecent;
    this.edtContent = edtContent;
    this.evaluationComp = evaluationComp;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShowEmoji = ivShowEmoji;
    this.keyboardBg = keyboardBg;
    this.line = line;
    this.rvEmoji = rvEmoji;
    this.rvRecent = rvRecent;
    this.tvPublish = tvPublish;
    this.tvTextNumber = tvTextNumber;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  /**
   * When root is given, its layout params are applied to the inflated root, and attachToRoot
   * decides whether the tree is also added to it.
   */
  @NonNull
  public static VideoEvaluationPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoEvaluationPublishActivityBinding>inflateInternal(inflater, R.layout.video_evaluation_publish_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEvaluationPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoEvaluationPublishActivityBinding>inflateInternal(inflater, R.layout.video_evaluation_publish_activity, null, false, component);
  }

  /**
   * The view must be the root of a video_evaluation_publish_activity layout; the result is cast to
   * this type.
   */
  public static VideoEvaluationPublishActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoEvaluationPublishActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoEvaluationPublishActivityBinding)bind(component, view, R.layout.video_evaluation_publish_activity);
  }
}
