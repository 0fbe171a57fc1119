/*
 * Holds typed references to the three views of the music_comp_recommend_list_card layout: a
 * ConstraintLayout container, a DzRecyclerView and a title TextView. Static inflate overloads
 * create the layout, with an optional parent, and bind wraps a view already inflated from it.
 * Overloads without a component argument use DataBindingUtil's default component and delegate to
 * the deprecated ones. The constructor stores the views a subclass has found, and they stay fixed
 * afterwards.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class MusicCompRecommendListCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final DzRecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  public MusicCompRecommendListCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLayout, DzRecyclerView rv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MusicCompRecommendListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompRecommendListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is returned detached, and the caller
    // adds it to a container.
    return ViewDataBinding.<MusicCompRecommendListCardBinding>inflateInternal(inflater, R.layout.music_comp_recommend_list_card, null, false, component);
  }

  @NonNull
  public static MusicCompRecommendListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicCompRecommendListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false the parent is still passed in, which lets the root take layout
    // params from it without being added.
    return ViewDataBinding.<MusicCompRecommendListCardBinding>inflateInternal(inflater, R.layout.music_comp_recommend_list_card, parent, attachToParent, component);
  }

  public static MusicCompRecommendListCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompRecommendListCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from music_comp_recommend_list_card.
    return (MusicCompRecommendListCardBinding)bind(component, view, R.layout.music_comp_recommend_list_card);
  }
}
