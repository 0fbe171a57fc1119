/*
 * Declares the typed views of the history theatre list item layout and the static factories that
 * produce a binding for personal_history_home_theatre_item. The overloads without a component
 * argument forward DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding's bind or inflateInternal with the layout ID and cast the result. Compared with
 * the book item binding, it adds a favorite area with its own image and text views and has no
 * author or continue-read views.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class PersonalHistoryHomeTheatreItemBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivFavorite;

  @NonNull
  public final DzImageView ivSelected;

  @NonNull
  public final DzFrameLayout layoutAction;

  @NonNull
  public final DzLinearLayout layoutFavorite;

  @NonNull
  public final DzConstraintLayout root;

  @NonNull
  public final DzTextView tvFavorite;

  @NonNull
  public final DzTextView tvName;

  @NonNull
  public final DzTextView tvProgress;

  /**
   * A subclass passes all nine views already located and cast; each field is set once here and is
   * final afterward.
   */
  public PersonalHistoryHomeTheatreItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivCover, DzImageView ivFavorite, DzImageView ivSelected,
      DzFrameLayout layoutAction, DzLinearLayout layoutFavorite, DzConstraintLayout root,
      DzTextView tvFavorite, DzTextView tvName, DzTextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivFavorite = ivFavorite;
    this.ivSelected = ivSelected;
    this.layoutAction = layoutAction;
    this.layoutFavorite = layoutFavorite;
    this.root = root;
    this.tvFavorite = tvFavorite;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  public static PersonalHistoryHomeTheatreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalHistoryHomeTheatreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalHistoryHomeTheatreItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind works on an existing view tree from this layout rather than inflating a new one.
    return (PersonalHistoryHomeTheatreItemBinding)bind(component, view, R.layout.personal_history_home_theatre_item);
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeTheatreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return (PersonalHistoryHomeTheatreItemBinding)inflateInternal(inflater, R.layout.personal_history_home_theatre_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHistoryHomeTheatreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeTheatreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the item's root gets no XML layout parameters until a
    // container adds it.
    return (PersonalHistoryHomeTheatreItemBinding)inflateInternal(inflater, R.layout.personal_history_home_theatre_item, null, false, component);
  }
}
