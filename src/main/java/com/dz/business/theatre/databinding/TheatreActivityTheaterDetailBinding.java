/*
 * Exposes the six views of the theatre detail layout as final typed fields and provides static
 * methods that either inflate that layout or bind a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand this layout id to ViewDataBinding, which creates the concrete
 * binding for the layout and fills these fields through the constructor.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreActivityTheaterDetailBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clTitle;

  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final DzRecyclerView rv;

  @NonNull
  public final DzTextView tvTitle;

  @NonNull
  public final View viewGradient;

  /**
   * Parameters arrive in alphabetical field order (clTitle, ivBack, ivCoverBg, rv, tvTitle,
   * viewGradient), not layout order, so a subclass must cast each view slot into the matching
   * position; _localFieldCount is passed unchanged to ViewDataBinding.
   */
  public TheatreActivityTheaterDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout clTitle, DzImageView ivBack, ImageView ivCoverBg,
      DzRecyclerView rv, DzTextView tvTitle, View viewGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivCoverBg = ivCoverBg;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  /**
   * Expects the root view of the theatre detail layout and uses whatever default component
   * DataBindingUtil holds, which may be null.
   */
  public static TheatreActivityTheaterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies layout params for the new root; with true the
   * inflated hierarchy is also added to it.
   */
  @NonNull
  public static TheatreActivityTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreActivityTheaterDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, which picks the concrete
    // binding class registered for the layout.
    return (TheatreActivityTheaterDetailBinding)bind(component, view, R.layout.theatre_activity_theater_detail);
  }

  @Deprecated
  @NonNull
  public static TheatreActivityTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TheatreActivityTheaterDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_activity_theater_detail, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root element's XML layout params are not applied and whoever
   * attaches the view later must supply its own.
   */
  @NonNull
  public static TheatreActivityTheaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreActivityTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TheatreActivityTheaterDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_activity_theater_detail, null, false, component);
  }
}
