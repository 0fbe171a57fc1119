/*
 * Holds typed references to the nine views with ids in the
 * search_audio_book_double_waterfall_item_comp layout, and offers static entry points that build
 * such a holder, either by inflating that layout or by binding a view already inflated from it.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, and those twins pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass in this package
 * supplies the views through the constructor, and the fields are final, so each is assigned
 * exactly once.
 */
package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AudioBookPlayLetLabelComp;
import com.dz.business.bcommon.ui.AudioPlayImageComp;
import com.dz.business.search.R;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class SearchAudioBookDoubleWaterfallItemCompBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayImageComp acPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AudioBookPlayLetLabelComp label;

  @NonNull
  public final DzLinearLayout llTags;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final DzTextView tvIntroduction;

  @NonNull
  public final DzTextView tvTagOne;

  @NonNull
  public final DzTextView tvTagThree;

  @NonNull
  public final DzTextView tvTagTwo;

  /**
   * Stores the views a subclass resolved from the layout, in the parameter order given;
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it must track,
   * which the subclass shown passes as 0.
   */
  public SearchAudioBookDoubleWaterfallItemCompBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioPlayImageComp acPlay, ImageView ivCover,
      AudioBookPlayLetLabelComp label, DzLinearLayout llTags, TextView tvBookName,
      DzTextView tvIntroduction, DzTextView tvTagOne, DzTextView tvTagThree,
      DzTextView tvTagTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acPlay = acPlay;
    this.ivCover = ivCover;
    this.label = label;
    this.llTags = llTags;
    this.tvBookName = tvBookName;
    this.tvIntroduction = tvIntroduction;
    this.tvTagOne = tvTagOne;
    this.tvTagThree = tvTagThree;
    this.tvTagTwo = tvTagTwo;
  }

  @NonNull
  public static SearchAudioBookDoubleWaterfallItemCompBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent (root null, attachToRoot false), so the layout_ attributes on the
    // layout's root element get no parent to resolve against; item views placed in a list should
    // use the three-argument form instead.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAudioBookDoubleWaterfallItemCompBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchAudioBookDoubleWaterfallItemCompBinding>inflateInternal(inflater, R.layout.search_audio_book_double_waterfall_item_comp, null, false, component);
  }

  @NonNull
  public static SearchAudioBookDoubleWaterfallItemCompBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params, and the
    // caller must add the returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchAudioBookDoubleWaterfallItemCompBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchAudioBookDoubleWaterfallItemCompBinding>inflateInternal(inflater, R.layout.search_audio_book_double_waterfall_item_comp, root, attachToRoot, component);
  }

  public static SearchAudioBookDoubleWaterfallItemCompBinding bind(@NonNull View view) {
    // The view must be the root of an inflation of this exact layout, because the layout id
    // decides which binding class is built and the cast in the two-argument form depends on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAudioBookDoubleWaterfallItemCompBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchAudioBookDoubleWaterfallItemCompBinding)bind(component, view, R.layout.search_audio_book_double_waterfall_item_comp);
  }
}
