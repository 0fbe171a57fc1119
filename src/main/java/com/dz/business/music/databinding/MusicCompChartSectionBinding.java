/*
 * Gives typed access to the chart section layout: a header ConstraintLayout, the chart name and
 * more labels, and a LinearLayout for songs. The static bind and inflate methods tie instances to
 * R.layout.music_comp_chart_section. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one. The
 * subclass finds the views and passes them to the constructor, which fixes them for the life of
 * the binding.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class MusicCompChartSectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayout llSongs;

  @NonNull
  public final DzTextView tvChartName;

  @NonNull
  public final DzTextView tvMore;

  /**
   * Keeps the four views passed in by the subclass. The root LinearLayout is not among them, so
   * callers reach it through getRoot.
   */
  public MusicCompChartSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeader, LinearLayout llSongs, DzTextView tvChartName,
      DzTextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.llSongs = llSongs;
    this.tvChartName = tvChartName;
    this.tvMore = tvMore;
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static MusicCompChartSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompChartSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompChartSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, which is cast to this
    // type.
    return (MusicCompChartSectionBinding)bind(component, view, R.layout.music_comp_chart_section);
  }

  @Deprecated
  @NonNull
  public static MusicCompChartSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding together.
    return (MusicCompChartSectionBinding)inflateInternal(inflater, R.layout.music_comp_chart_section, root, attachToRoot, component);
  }

  @NonNull
  public static MusicCompChartSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicCompChartSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated root gets no layout parameters from a parent.
    return (MusicCompChartSectionBinding)inflateInternal(inflater, R.layout.music_comp_chart_section, null, false, component);
  }
}
