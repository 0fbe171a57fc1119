/*
 * Exposes the single text view of the audio rank sub-channel layout as a final field and provides
 * static methods that inflate that layout or bind a view already inflated from it. Overloads
 * without a component supply DataBindingUtil's default component to the deprecated ones. Those
 * pass the layout id to ViewDataBinding, which creates the concrete binding.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreCompAudioRankSubChannelBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView tvTitle;

  /**
   * Holds only one view; _localFieldCount goes straight to ViewDataBinding.
   */
  public TheatreCompAudioRankSubChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * The view must be the root of the sub-channel layout.
   */
  public static TheatreCompAudioRankSubChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only shapes the root's layout params and the view is not
   * added to it.
   */
  @NonNull
  public static TheatreCompAudioRankSubChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompAudioRankSubChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TheatreCompAudioRankSubChannelBinding)bind(component, view, R.layout.theatre_comp_audio_rank_sub_channel);
  }

  @Deprecated
  @NonNull
  public static TheatreCompAudioRankSubChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TheatreCompAudioRankSubChannelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_comp_audio_rank_sub_channel, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's XML layout params are not applied.
   */
  @NonNull
  public static TheatreCompAudioRankSubChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompAudioRankSubChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TheatreCompAudioRankSubChannelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_comp_audio_rank_sub_channel, null, false, component);
  }
}
