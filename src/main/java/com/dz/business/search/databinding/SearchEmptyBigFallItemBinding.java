/*
 * Exposes typed references to seven views of the search_empty_big_fall_item layout: two
 * containers, each with an icon and a tips text, plus one button text. Static helpers create the
 * holder by inflating that layout or by binding a view from it; overloads without a component
 * argument use DataBindingUtil's default component and reach ViewDataBinding.inflateInternal or
 * bind through deprecated overloads that take one. The final fields are set once, by the subclass,
 * through the constructor.
 */
package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class SearchEmptyBigFallItemBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivIconNovel;

  @NonNull
  public final DzImageView ivIconTheatre;

  @NonNull
  public final DzConstraintLayout llEmptyNovel;

  @NonNull
  public final DzConstraintLayout llEmptyTheatre;

  @NonNull
  public final DzTextView tvBtnTheatre;

  @NonNull
  public final DzTextView tvTipsNovel;

  @NonNull
  public final DzTextView tvTipsTheatre;

  /**
   * The two container fields are the layout's top-level views, so a subclass resolves them from
   * the root array, not from an id lookup.
   */
  public SearchEmptyBigFallItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivIconNovel, DzImageView ivIconTheatre,
      DzConstraintLayout llEmptyNovel, DzConstraintLayout llEmptyTheatre,
      DzTextView tvBtnTheatre, DzTextView tvTipsNovel, DzTextView tvTipsTheatre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconNovel = ivIconNovel;
    this.ivIconTheatre = ivIconTheatre;
    this.llEmptyNovel = llEmptyNovel;
    this.llEmptyTheatre = llEmptyTheatre;
    this.tvBtnTheatre = tvBtnTheatre;
    this.tvTipsNovel = tvTipsNovel;
    this.tvTipsTheatre = tvTipsTheatre;
  }

  @NonNull
  public static SearchEmptyBigFallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchEmptyBigFallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the top-level views get no parent to
    // resolve against.
    return ViewDataBinding.<SearchEmptyBigFallItemBinding>inflateInternal(inflater, R.layout.search_empty_big_fall_item, null, false, component);
  }

  @NonNull
  public static SearchEmptyBigFallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchEmptyBigFallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned views to a parent itself.
    return ViewDataBinding.<SearchEmptyBigFallItemBinding>inflateInternal(inflater, R.layout.search_empty_big_fall_item, root, attachToRoot, component);
  }

  public static SearchEmptyBigFallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchEmptyBigFallItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from an inflation of search_empty_big_fall_item, because the layout id
    // chooses the binding class the cast expects.
    return (SearchEmptyBigFallItemBinding)bind(component, view, R.layout.search_empty_big_fall_item);
  }
}
