/*
 * Holds the view handles of the chapter section layout: two RecyclerViews and two text views. It
 * also offers the static ways to obtain them: inflate builds the layout, and bind wraps an already
 * inflated view. Every overload ends in inflateInternal or bind with
 * R.layout.theatre_comp_theater_detail_chapter, using DataBindingUtil's default component when
 * none is passed.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreCompTheaterDetailChapterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final DzTextView tvChapterExtend;

  @NonNull
  public final DzTextView tvChapterTitle;

  /**
   * The constructor order is rvChapters, rvGroups, tvChapterExtend, tvChapterTitle. Each pair
   * shares a type, so swapping two arguments of the same type would compile but bind the wrong
   * view.
   */
  public TheatreCompTheaterDetailChapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvChapters, RecyclerView rvGroups,
      DzTextView tvChapterExtend, DzTextView tvChapterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChapters = rvChapters;
    this.rvGroups = rvGroups;
    this.tvChapterExtend = tvChapterExtend;
    this.tvChapterTitle = tvChapterTitle;
  }

  @NonNull
  public static TheatreCompTheaterDetailChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root, which may be null, only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, so the returned binding always matches these four
    // fields.
    return ViewDataBinding.<TheatreCompTheaterDetailChapterBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreCompTheaterDetailChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached until a caller adds it somewhere.
    return ViewDataBinding.<TheatreCompTheaterDetailChapterBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_chapter, null, false, component);
  }

  public static TheatreCompTheaterDetailChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompTheaterDetailChapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the chapter layout; a view from another layout
    // gives a different binding type or none.
    return (TheatreCompTheaterDetailChapterBinding)bind(component, view, R.layout.theatre_comp_theater_detail_chapter);
  }
}
