/*
 * Gives typed access to the four views of the fold-separator layout,
 * R.layout.video_comment_fold_separator_holder. The inflate overloads build a new view tree from
 * that layout, and the bind overloads wrap a tree that already exists. In both cases the concrete
 * subclass fills the fields through the constructor. Each shortcut overload passes
 * DataBindingUtil's default component to a deprecated overload, and only the deprecated overloads
 * do the actual work.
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
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class VideoCommentFoldSeparatorHolderBinding extends ViewDataBinding {
  /**
   * In the shown subclass this field is the layout's root view, so it also serves as the binding's
   * root.
   */
  @NonNull
  public final DzConstraintLayout clFoldSeparator;

  @NonNull
  public final DzImageView ivFoldEye;

  @NonNull
  public final DzTextView tvFoldSubtitle;

  @NonNull
  public final DzTextView tvFoldTitle;

  /**
   * Stores the views exactly as they are passed in, so the caller must match each view to its
   * field. The local field count goes to the base class, which sizes its observable-field tracking
   * from it.
   */
  public VideoCommentFoldSeparatorHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout clFoldSeparator, DzImageView ivFoldEye,
      DzTextView tvFoldSubtitle, DzTextView tvFoldTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFoldSeparator = clFoldSeparator;
    this.ivFoldEye = ivFoldEye;
    this.tvFoldSubtitle = tvFoldSubtitle;
    this.tvFoldTitle = tvFoldTitle;
  }

  @NonNull
  public static VideoCommentFoldSeparatorHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library-wide default binding component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentFoldSeparatorHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned tree is
    // not added to it.
    return ViewDataBinding.<VideoCommentFoldSeparatorHolderBinding>inflateInternal(inflater, R.layout.video_comment_fold_separator_holder, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCommentFoldSeparatorHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCommentFoldSeparatorHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root view gets no layout parameters until it is added to a
    // parent.
    return ViewDataBinding.<VideoCommentFoldSeparatorHolderBinding>inflateInternal(inflater, R.layout.video_comment_fold_separator_holder, null, false, component);
  }

  public static VideoCommentFoldSeparatorHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static VideoCommentFoldSeparatorHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class with this layout's id. The cast assumes the view tree was
    // inflated from this same layout.
    return (VideoCommentFoldSeparatorHolderBinding)bind(component, view, R.layout.video_comment_fold_separator_holder);
  }
}
