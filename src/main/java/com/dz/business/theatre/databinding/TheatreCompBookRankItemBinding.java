/*
 * Exposes nine views of the book rank item layout as final typed fields: two frame layouts, two
 * image views, a linear layout and four text views. It has the audio rank item binding's fields
 * minus ivAudioIcon, with tvDesc in place of tvCoverBottomTips. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding with
 * this layout id to build the concrete binding.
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

public abstract class TheatreCompBookRankItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final DzFrameLayout flRankBadge;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivRankBadge;

  @NonNull
  public final DzLinearLayout llContent;

  @NonNull
  public final DzTextView tvBookName;

  @NonNull
  public final DzTextView tvDesc;

  @NonNull
  public final DzTextView tvRankNum;

  @NonNull
  public final DzTextView tvTags;

  /**
   * Parameters follow alphabetical field order, so tvDesc comes before tvRankNum even though its
   * slot, 8, is later than tvRankNum's 5.
   */
  public TheatreCompBookRankItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCover, DzFrameLayout flRankBadge, DzImageView ivCover,
      DzImageView ivRankBadge, DzLinearLayout llContent, DzTextView tvBookName, DzTextView tvDesc,
      DzTextView tvRankNum, DzTextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCover = flCover;
    this.flRankBadge = flRankBadge;
    this.ivCover = ivCover;
    this.ivRankBadge = ivRankBadge;
    this.llContent = llContent;
    this.tvBookName = tvBookName;
    this.tvDesc = tvDesc;
    this.tvRankNum = tvRankNum;
    this.tvTags = tvTags;
  }

  /**
   * Expects the root view of the book rank item layout; the default component may be null.
   */
  public static TheatreCompBookRankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent with attachToRoot false gives the root layout params suited to that parent
   * without adding it; true adds it immediately.
   */
  @NonNull
  public static TheatreCompBookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompBookRankItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the concrete class registered for this layout id; the cast assumes
    // that class extends this one.
    return (TheatreCompBookRankItemBinding)bind(component, view, R.layout.theatre_comp_book_rank_item);
  }

  @Deprecated
  @NonNull
  public static TheatreCompBookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TheatreCompBookRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_comp_book_rank_item, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root's XML layout params are not applied.
   */
  @NonNull
  public static TheatreCompBookRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompBookRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TheatreCompBookRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.theatre_comp_book_rank_item, null, false, component);
  }
}
