/*
 * Holds the twelve view references of the video_evalutation_list_item layout as final public
 * fields, set once by the constructor from views that a subclass has looked up. Each inflate
 * overload without a component argument forwards with DataBindingUtil.getDefaultComponent() to an
 * overload that calls inflateInternal with this layout's id. bind wraps a view already inflated
 * from that layout, and all of them return this abstract type.
 */
package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class VideoEvalutationListItemBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView avatar;

  @NonNull
  public final DzLinearLayout btn;

  @NonNull
  public final DzTextView content;

  @NonNull
  public final DzImageView like;

  @NonNull
  public final DzTextView likeNum;

  @NonNull
  public final DzTextView me;

  @NonNull
  public final DzImageView menu;

  @NonNull
  public final DzImageView recommendIcon;

  @NonNull
  public final DzTextView recommendText;

  @NonNull
  public final DzTextView time;

  @NonNull
  public final DzTextView title;

  @NonNull
  public final DzImageView vip;

  /**
   * The views arrive in parameter order, which is alphabetical by field name here. Several share a
   * type, like the five DzImageViews, so a caller that swaps two still compiles but binds the
   * wrong view.
   */
  public VideoEvalutationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView avatar, DzLinearLayout btn, DzTextView content,
      DzImageView like, DzTextView likeNum, DzTextView me, DzImageView menu,
      DzImageView recommendIcon, DzTextView recommendText, DzTextView time, DzTextView title,
      DzImageView vip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btn = btn;
    this.content = content;
    this.like = like;
    this.likeNum = likeNum;
    this.me = me;
    this.menu = menu;
    this.recommendIcon = recommendIcon;
    this.recommendText = recommendText;
    this.time = time;
    this.title = title;
    this.vip = vip;
  }

  /**
   * root supplies the layout params for the inflated row; with attachToRoot false the row is
   * returned without being added to root.
   */
  @NonNull
  public static VideoEvalutationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvalutationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoEvalutationListItemBinding>inflateInternal(inflater, R.layout.video_evalutation_list_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static VideoEvalutationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvalutationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoEvalutationListItemBinding>inflateInternal(inflater, R.layout.video_evalutation_list_item, null, false, component);
  }

  /**
   * The view must be the root of a video_evalutation_list_item layout.
   */
  public static VideoEvalutationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoEvalutationListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoEvalutationListItemBinding)bind(component, view, R.layout.video_evalutation_list_item);
  }
}
