/*
 * Abstract binding for the reader_comp_tts_recommend_double_item layout. It holds final typed
 * references to the cover, label, audio icon, title and tag views, and these are assigned only in
 * the constructor. The static bind and inflate methods fall back to DataBindingUtil's default
 * component when none is given. They pass the layout id to ViewDataBinding's bind or
 * inflateInternal and cast the result to this type.
 */
package com.dz.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AudioBookPlayLetLabelComp;
import com.dz.business.reader.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzRoundImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class ReaderCompTtsRecommendDoubleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icAudio;

  @NonNull
  public final DzRoundImageView ivCover;

  @NonNull
  public final AudioBookPlayLetLabelComp label;

  @NonNull
  public final DzLinearLayout llTags;

  @NonNull
  public final DzConstraintLayout rootLayout;

  @NonNull
  public final DzTextView tvTagOne;

  @NonNull
  public final DzTextView tvTagThree;

  @NonNull
  public final DzTextView tvTagTwo;

  @NonNull
  public final DzTextView tvTitle;

  /**
   * A subclass must pass the views in exactly this parameter order.
   */
  public ReaderCompTtsRecommendDoubleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icAudio, DzRoundImageView ivCover,
      AudioBookPlayLetLabelComp label, DzLinearLayout llTags, DzConstraintLayout rootLayout,
      DzTextView tvTagOne, DzTextView tvTagThree, DzTextView tvTagTwo, DzTextView tvTitle) {
    // The local field count is the number of observed fields, and the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icAudio = icAudio;
    this.ivCover = ivCover;
    this.label = label;
    this.llTags = llTags;
    this.rootLayout = rootLayout;
    this.tvTagOne = tvTagOne;
    this.tvTagThree = tvTagThree;
    this.tvTagTwo = tvTagTwo;
    this.tvTitle = tvTitle;
  }

  public static ReaderCompTtsRecommendDoubleItemBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the binding lookup to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderCompTtsRecommendDoubleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderCompTtsRecommendDoubleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view.
    return (ReaderCompTtsRecommendDoubleItemBinding)bind(component, view, R.layout.reader_comp_tts_recommend_double_item);
  }

  @Deprecated
  @NonNull
  public static ReaderCompTtsRecommendDoubleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step.
    return (ReaderCompTtsRecommendDoubleItemBinding)inflateInternal(inflater, R.layout.reader_comp_tts_recommend_double_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderCompTtsRecommendDoubleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderCompTtsRecommendDoubleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ReaderCompTtsRecommendDoubleItemBinding)inflateInternal(inflater, R.layout.reader_comp_tts_recommend_double_item, null, false, component);
  }
}
