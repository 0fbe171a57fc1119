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

public abstract class BbaseCompAudioBookPlayletLabelBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvLabel;

  public BbaseCompAudioBookPlayletLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  public static BbaseCompAudioBookPlayletLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BbaseCompAudioBookPlayletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseCompAudioBookPlayletLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseCompAudioBookPlayletLabelBinding)bind(component, view, R.layout.bbase_comp_audio_book_playlet_label);
  }

  @Deprecated
  @NonNull
  public static BbaseCompAudioBookPlayletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseCompAudioBookPlayletLabelBinding)inflateInternal(inflater, R.layout.bbase_comp_audio_book_playlet_label, root, attachToRoot, component);
  }

  @NonNull
  public static BbaseCompAudioBookPlayletLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseCompAudioBookPlayletLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseCompAudioBookPlayletLabelBinding)inflateInternal(inflater, R.layout.bbase_comp_audio_book_playlet_label, null, false, component);
  }
}
