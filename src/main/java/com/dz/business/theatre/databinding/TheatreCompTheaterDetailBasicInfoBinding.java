/*
 * Declares typed handles to the forty-six views of the theater detail basic-info layout, plus
 * static factories that return a binding for it. The handles mix framework types (Barrier,
 * ProgressBar, RecyclerView, LinearLayout, FrameLayout and plain View) with the Dz widget types,
 * so each field exposes only the API of its declared type. A subclass supplies every view through
 * the constructor, and the fields are final, so they stay fixed for the binding's life. inflate
 * and bind both pass R.layout.theatre_comp_theater_detail_basic_info to ViewDataBinding. The
 * overloads without a component argument take the default from DataBindingUtil.
 */
package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class TheatreCompTheaterDetailBasicInfoBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier draws nothing. It sits at the outermost edge of the views it
   * references, so views constrained to it move when any of those grow.
   */
  @NonNull
  public final Barrier barrierScoreBottom;

  /**
   * btnFollow and btnPlay are plain LinearLayout containers, so clicks are set on the container,
   * not on their inner icon or text.
   */
  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final DzTextView btnScoreBad;

  @NonNull
  public final DzTextView btnScoreOrd;

  @NonNull
  public final DzTextView btnScoreRec;

  @NonNull
  public final DzConstraintLayout clScoreType1;

  /**
   * Declared as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flIntroContainer;

  @NonNull
  public final DzImageView icScoreBad;

  @NonNull
  public final DzImageView icScoreOrd;

  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivExpand;

  @NonNull
  public final DzImageView ivFollowIcon;

  @NonNull
  public final DzImageView ivReviewArrow;

  @NonNull
  public final DzImageView ivScoreRec;

  @NonNull
  public final LinearLayout llBars;

  @NonNull
  public final LinearLayout llCoverContainer;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llScoreBad;

  @NonNull
  public final LinearLayout llScoreButtons;

  @NonNull
  public final LinearLayout llScoreOrd;

  @NonNull
  public final LinearLayout llScoreRec;

  /**
   * ProgressBar clamps setProgress to its range. With a max of 100, setProgress(130) shows 100 and
   * a negative value shows 0.
   */
  @NonNull
  public final ProgressBar pbBad;

  @NonNull
  public final ProgressBar pbOrd;

  @NonNull
  public final ProgressBar pbRec;

  /**
   * A RecyclerView shows no items until both a LayoutManager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView rvHotTips;

  @NonNull
  public final RecyclerView rvPerformers;

  @NonNull
  public final DzTextView tvBarBadLabel;

  @NonNull
  public final DzTextView tvBarOrdLabel;

  @NonNull
  public final DzTextView tvBarRecLabel;

  @NonNull
  public final DzTextView tvBookName;

  @NonNull
  public final DzTextView tvFollowText;

  @NonNull
  public final DzTextView tvIntro;

  @NonNull
  public final DzTextView tvIntroTitle;

  @NonNull
  public final DzTextView tvRateAction;

  @NonNull
  public final DzTextView tvRecRate;

  @NonNull
  public final DzTextView tvRecTitle;

  @NonNull
  public final DzTextView tvReviewCount;

  @NonNull
  public final DzTextView tvScore;

  @NonNull
  public final DzTextView tvScoreExtend;

  @NonNull
  public final DzTextView tvScorePrompt;

  @NonNull
  public final DzTextView tvTags;

  @NonNull
  public final DzTextView tvTotalNum;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewScoreDivider;

  public TheatreCompTheaterDetailBasicInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierScoreBottom, LinearLayout btnFollow,
      LinearLayout btnPlay, DzTextView btnScoreBad, DzTextView btnScoreOrd, DzTextView btnScoreRec,
      DzConstraintLayout clScoreType1, View divider, FrameLayout flIntroContainer,
      DzImageView icScoreBad, DzImageView icScoreOrd, DzImageView ivCover, DzImageView ivExpand,
      DzImageView ivFollowIcon, DzImageView ivReviewArrow, DzImageView ivScoreRec,
      LinearLayout llBars, LinearLayout llCoverContainer, LinearLayout llExpand,
      LinearLayout llScoreBad, LinearLayout llScoreButtons, LinearLayout llScoreOrd,
      LinearLayout llScoreRec, ProgressBar pbBad, ProgressBar pbOrd, ProgressBar pbRec,
      RecyclerView rvHotTips, RecyclerView rvPerformers, DzTextView tvBarBadLabel,
      DzTextView tvBarOrdLabel, DzTextView tvBarRecLabel, DzTextView tvBookName,
      DzTextView tvFollowText, DzTextView tvIntro, DzTextView tvIntroTitle,
      DzTextView tvRateAction, DzTextView tvRecRate, DzTextView tvRecTitle,
      DzTextView tvReviewCount, DzTextView tvScore, DzTextView tvScoreExtend,
      DzTextView tvScorePrompt, DzTextView tvTags, DzTextView tvTotalNum, View viewBottom,
      View viewScoreDivider) {
    // _localFieldCount is the number of observable fields the subclass asks the base class to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierScoreBottom = barrierScoreBottom;
    this.btnFollow = btnFollow;
    this.btnPlay = btnPlay;
    this.btnScoreBad = btnScoreBad;
    this.btnScoreOrd = btnScoreOrd;
    this.btnScoreRec = btnScoreRec;
    this.clScoreType1 = clScoreType1;
    this.divider = divider;
    this.flIntroContainer = flIntroContainer;
    this.icScoreBad = icScoreBad;
    this.icScoreOrd = icScoreOrd;
    this.ivCover = ivCover;
    this.ivExpand = ivExpand;
    this.ivFollowIcon = ivFollowIcon;
    this.ivReviewArrow = ivReviewArrow;
    this.ivScoreRec = ivScoreRec;
    this.llBars = llBars;
    this.llCoverContainer = llCoverContainer;
    this.llExpand = llExpand;
    this.llScoreBad = llScoreBad;
    this.llScoreButtons = llScoreButtons;
    this.llScoreOrd = llScoreOrd;
    this.llScoreRec = llScoreRec;
    this.pbBad = pbBad;
    this.pbOrd = pbOrd;
    this.pbRec = pbRec;
    this.rvHotTips = rvHotTips;
    this.rvPerformers = rvPerformers;
    this.tvBarBadLabel = tvBarBadLabel;
    this.tvBarOrdLabel = tvBarOrdLabel;
    this.tvBarRecLabel = tvBarRecLabel;
    this.tvBookName = tvBookName;
    this.tvFollowText = tvFollowText;
    this.tvIntro = tvIntro;
    this.tvIntroTitle = tvIntroTitle;
    this.tvRateAction = tvRateAction;
    this.tvRecRate = tvRecRate;
    this.tvRecTitle = tvRecTitle;
    this.tvReviewCount = tvReviewCount;
    this.tvScore = tvScore;
    this.tvScoreExtend = tvScoreExtend;
    this.tvScorePrompt = tvScorePrompt;
    this.tvTags = tvTags;
    this.tvTotalNum = tvTotalNum;
    this.viewBottom = viewBottom;
    this.viewScoreDivider = viewScoreDivider;
  }

  @NonNull
  public static TheatreCompTheaterDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, then inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TheatreCompTheaterDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout file to inflate, and the result is returned as this binding
    // type.
    return ViewDataBinding.<TheatreCompTheaterDetailBasicInfoBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_basic_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TheatreCompTheaterDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout attributes unresolved until the caller adds the view
    // to a container.
    return ViewDataBinding.<TheatreCompTheaterDetailBasicInfoBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_basic_info, null, false, component);
  }

  public static TheatreCompTheaterDetailBasicInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreCompTheaterDetailBasicInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since its id is passed in and the result is cast to
    // this type.
    return (TheatreCompTheaterDetailBasicInfoBinding)bind(component, view, R.layout.theatre_comp_theater_detail_basic_info);
  }
}
