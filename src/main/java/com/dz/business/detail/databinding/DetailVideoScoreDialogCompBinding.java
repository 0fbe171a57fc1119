package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.R;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Binding of layout detail_video_score_dialog_comp: the drama's score dialog (VideoScoreDialogComp), its score,
 * count and rules and its three score levels.
 */
public abstract class DetailVideoScoreDialogCompBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvBad;

  @NonNull
  public final DzTextView tvOrd;

  @NonNull
  public final DzTextView tvRec;

  @NonNull
  public final DzTextView tvRules;

  @NonNull
  public final DzTextView tvScore;

  @NonNull
  public final DzTextView tvScoreExtend;

  public DetailVideoScoreDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvBad,
      DzTextView tvOrd,
      DzTextView tvRec,
      DzTextView tvRules,
      DzTextView tvScore,
      DzTextView tvScoreExtend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBad = tvBad;
    this.tvOrd = tvOrd;
    this.tvRec = tvRec;
    this.tvRules = tvRules;
    this.tvScore = tvScore;
    this.tvScoreExtend = tvScoreExtend;
  }

  public static DetailVideoScoreDialogCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoScoreDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVideoScoreDialogCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailVideoScoreDialogCompBinding)bind(component, view, R.layout.detail_video_score_dialog_comp);
  }

  @Deprecated
  @NonNull
  public static DetailVideoScoreDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailVideoScoreDialogCompBinding)inflateInternal(inflater, R.layout.detail_video_score_dialog_comp, root, attachToRoot, component);
  }

  @NonNull
  public static DetailVideoScoreDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVideoScoreDialogCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailVideoScoreDialogCompBinding)inflateInternal(inflater, R.layout.detail_video_score_dialog_comp, null, false, component);
  }
}
