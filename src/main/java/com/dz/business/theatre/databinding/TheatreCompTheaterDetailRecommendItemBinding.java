/*
 * Holds the view handles of one recommended-item layout: a cover image, a PlayLetLabelComp label
 * and two text views. It also offers the static ways to obtain them: inflate builds the layout,
 * and bind wraps a view already inflated from it. Overloads without a component delegate to the
 * ones that take one, passing DataBindingUtil's default component.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.PlayLetLabelComp;
import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreCompTheaterDetailRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final PlayLetLabelComp label;

  @NonNull
  public final DzTextView tvName;

  @NonNull
  public final DzTextView tvTags;

  /**
   * Views come in the order ivCover, label, tvName, tvTags. tvName and tvTags share a type, so
   * swapping them would compile but fill the wrong text.
   */
  public TheatreCompTheaterDetailRecommendItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivCover, PlayLetLabelComp label, DzTextView tvName,
      DzTextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.label = label;
    this.tvName = tvName;
    this.tvTags = tvTags;
  }

  @NonNull
  public static TheatreCompTheaterDetailRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root; false keeps it detached and uses root only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id makes the result always a binding for
    // theatre_comp_theater_detail_recommend_item.
    return ViewDataBinding.<TheatreCompTheaterDetailRecommendItemBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreCompTheaterDetailRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned item has no parent layout params until it is attached.
    return ViewDataBinding.<TheatreCompTheaterDetailRecommendItemBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_recommend_item, null, false, component);
  }

  public static TheatreCompTheaterDetailRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompTheaterDetailRecommendItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from the recommend-item layout; the layout id tells the
    // lookup which binding to create.
    return (TheatreCompTheaterDetailRecommendItemBinding)bind(component, view, R.layout.theatre_comp_theater_detail_recommend_item);
  }
}
