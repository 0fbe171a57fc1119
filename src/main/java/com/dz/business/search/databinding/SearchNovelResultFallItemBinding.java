/*
 * Exposes typed references to nine views of the search_novel_result_fall_item layout, including
 * its root container clRoot, the book image, a label component and five text views, together with
 * static helpers that create the holder by inflating that layout or by binding a view from it.
 * Overloads without a component argument forward to deprecated overloads that use
 * DataBindingUtil's default component and call ViewDataBinding.inflateInternal or bind with the
 * layout id. A subclass resolves the views and passes them in through the constructor, where each
 * final field is set once.
 */
package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AudioBookPlayLetLabelComp;
import com.dz.business.search.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

public abstract class SearchNovelResultFallItemBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout clRoot;

  @NonNull
  public final DzImageView ivBook;

  @NonNull
  public final AudioBookPlayLetLabelComp label;

  @NonNull
  public final DzTextView tvDesc;

  @NonNull
  public final DzTextView tvMark;

  @NonNull
  public final DzTextView tvName;

  @NonNull
  public final DzTextView tvScore;

  @NonNull
  public final DzTextView tvTags;

  @NonNull
  public final DzView viewCover;

  /**
   * Takes views that a subclass already located in the inflated tree; _localFieldCount tells
   * ViewDataBinding how many observable fields it must track.
   */
  public SearchNovelResultFallItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout clRoot, DzImageView ivBook,
      AudioBookPlayLetLabelComp label, DzTextView tvDesc, DzTextView tvMark, DzTextView tvName,
      DzTextView tvScore, DzTextView tvTags, DzView viewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivBook = ivBook;
    this.label = label;
    this.tvDesc = tvDesc;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTags = tvTags;
    this.viewCover = viewCover;
  }

  @NonNull
  public static SearchNovelResultFallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchNovelResultFallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the root element get no parent to
    // resolve against; list adapters usually need the three-argument form instead.
    return ViewDataBinding.<SearchNovelResultFallItemBinding>inflateInternal(inflater, R.layout.search_novel_result_fall_item, null, false, component);
  }

  @NonNull
  public static SearchNovelResultFallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchNovelResultFallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned root must still
    // be added to a parent.
    return ViewDataBinding.<SearchNovelResultFallItemBinding>inflateInternal(inflater, R.layout.search_novel_result_fall_item, root, attachToRoot, component);
  }

  public static SearchNovelResultFallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchNovelResultFallItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_novel_result_fall_item, since that
    // layout id selects the binding class that is built.
    return (SearchNovelResultFallItemBinding)bind(component, view, R.layout.search_novel_result_fall_item);
  }
}
