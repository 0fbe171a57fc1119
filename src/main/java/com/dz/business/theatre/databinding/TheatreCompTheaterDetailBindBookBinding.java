/*
 * Holds the view handles of the bound-book card layout and the static ways to obtain them. inflate
 * builds the layout and returns its binding, while bind wraps a view already inflated from it. The
 * five view fields are final and set once by the constructor, which a subclass calls with views it
 * has already looked up. Overloads that take no component pass DataBindingUtil's default
 * component.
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
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreCompTheaterDetailBindBookBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView btnRead;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzTextView tvBookName;

  @NonNull
  public final DzTextView tvSubtitle;

  @NonNull
  public final DzTextView tvTitle;

  /**
   * Views must arrive in the order btnRead, ivCover, tvBookName, tvSubtitle, tvTitle. Four of them
   * share the DzTextView type, so a swapped argument would still compile but point a field at the
   * wrong view.
   */
  public TheatreCompTheaterDetailBindBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzTextView btnRead, DzImageView ivCover, DzTextView tvBookName,
      DzTextView tvSubtitle, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRead = btnRead;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TheatreCompTheaterDetailBindBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailBindBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TheatreCompTheaterDetailBindBookBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_bind_book, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreCompTheaterDetailBindBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailBindBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no parent layout params until it
    // is added somewhere.
    return ViewDataBinding.<TheatreCompTheaterDetailBindBookBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_bind_book, null, false, component);
  }

  public static TheatreCompTheaterDetailBindBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompTheaterDetailBindBookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from theatre_comp_theater_detail_bind_book; the
    // layout id tells the lookup which binding class to build for that view.
    return (TheatreCompTheaterDetailBindBookBinding)bind(component, view, R.layout.theatre_comp_theater_detail_bind_book);
  }
}
