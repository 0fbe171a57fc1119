/*
 * Holds typed references to the recommend section layout: a LinearLayout of songs and two
 * DzTextViews for the title and load-more text. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, and DataBindingUtil's default
 * component is used when none is given. The bind methods wrap a view that was already inflated
 * from that layout. The fields are final and set once in the constructor, which the subclass calls
 * with views it has found.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicCompRecommendSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSongs;

  @NonNull
  public final DzTextView tvLoadMore;

  @NonNull
  public final DzTextView tvRecommendTitle;

  public MusicCompRecommendSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSongs, DzTextView tvLoadMore,
      DzTextView tvRecommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSongs = llSongs;
    this.tvLoadMore = tvLoadMore;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @NonNull
  public static MusicCompRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's root and attachToRoot through unchanged. With attachToRoot true the
    // inflated view is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicCompRecommendSectionBinding>inflateInternal(inflater, R.layout.music_comp_recommend_section, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MusicCompRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // returned view is left detached.
    return ViewDataBinding.<MusicCompRecommendSectionBinding>inflateInternal(inflater, R.layout.music_comp_recommend_section, null, false, component);
  }

  public static MusicCompRecommendSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompRecommendSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MusicCompRecommendSectionBinding)bind(component, view, R.layout.music_comp_recommend_section);
  }
}
