/*
 * Exposes ten views of the audio rank item layout as final typed fields: two frame layouts, three
 * image views, a linear layout and four text views. Static methods either inflate that layout or
 * bind a view already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads give this layout id to
 * ViewDataBinding, which builds the concrete binding and passes the views to the constructor.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreCompAudioRankItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final DzFrameLayout flRankBadge;

  @NonNull
  public final DzImageView ivAudioIcon;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivRankBadge;

  @NonNull
  public final DzLinearLayout llContent;

  @NonNull
  public final DzTextView tvBookName;

  @NonNull
  public final DzTextView tvCoverBottomTips;

  @NonNull
  public final DzTextView tvRankNum;

  @NonNull
  public final DzTextView tvTags;

  /**
   * Parameters follow alphabetical field order; flCover is a plain FrameLayout while flRankBadge
   * is a DzFrameLayout, so a subclass must cast each slot to the exact type at that position.
   */
  public TheatreCompAudioRankItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCover, DzFrameLayout flRankBadge, DzImageView ivAudioIcon,
      DzImageView ivCover, DzImageView ivRankBadge, DzLinearLayout llContent, DzTextView tvBookName,
      DzTextView tvCoverBottomTips, DzTextView tvRankNum, DzTextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCover = flCover;
    this.flRankBadge = flRankBadge;
    this.ivAudioIcon = ivAudioIcon;
    this.ivCover = ivCover;
    this.ivRankBadge = ivRankBadge;
    this.llContent = llContent;
    this.tvBookName = tvBookName;
    this.tvCoverBottomTips = tvCoverBottomTips;
    this.tvRankNum = tvRankNum;
    this.tvTags = tvTags;
  }

  /**
   * Expects the root view of the audio rank item layout and uses the default component, which may
   * be null.
   */
  public static TheatreCompAudioRankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false creates root layout params suited to that parent
   * without adding the item to it; true also adds it.
   */
  @NonNull
  public static TheatreCompAudioRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompAudioRankItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the concrete binding class registered for this layout id; the cast
    // assumes that class extends this one.
    return (TheatreCompAudioRankItemBinding)bind(component, view, R.layout.theatre_comp_audio_rank_item);
  }

  @Deprecated
  @NonNull
  public static TheatreCompAudioRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TheatreCompAudioRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_comp_audio_rank_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's XML layout params are not applied and must be set by whoever
   * attaches the view.
   */
  @NonNull
  public static TheatreCompAudioRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompAudioRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TheatreCompAudioRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_comp_audio_rank_item, null, false, component);
  }
}
