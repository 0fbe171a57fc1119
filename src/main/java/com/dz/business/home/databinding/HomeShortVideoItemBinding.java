/*
 * Declares typed, non-null handles to the views of the home_short_video_item layout, plus static
 * factories that produce them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.home_short_video_item, so
 * the data binding library picks the concrete class for that layout. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The constructor only copies each passed
 * view into its final field, so the fields are fixed once construction finishes and callers only
 * read them afterwards.
 */
package com.dz.business.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.base.view.DzSeekBarSmooth;
import com.dz.business.base.view.FoldTextView;
import com.dz.business.home.R;
import com.dz.business.video.ui.VideoFunctionButton;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

/**
 * Abstract because the data binding library creates a layout-specific subclass; callers get
 * instances through the inflate and bind factories below rather than through the constructor.
 */
public abstract class HomeShortVideoItemBinding extends ViewDataBinding {

    @NonNull
    public final DzConstraintLayout autoNextCountdownLayout;

    @NonNull
    public final VideoFunctionButton btnComment;

    @NonNull
    public final VideoFunctionButton btnFavorite;

    @NonNull
    public final VideoFunctionButton btnLike;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references in the
     * layout rather than to one view.
     */
    @NonNull
    public final Group groupSeekTime;

    @NonNull
    public final Group groupSpeed;

    @NonNull
    public final DzConstraintLayout homeShortVideoCl;

    @NonNull
    public final DzTextView homeShortVideoClassTv;

    @NonNull
    public final DzView homeShortVideoLabelArrowIcon;

    @NonNull
    public final DzTextView homeShortVideoLabelCountTv;

    @NonNull
    public final DzImageView ivHead;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final DzImageView ivSpeed;

    @NonNull
    public final DzImageView ivThumb;

    /**
     * Plays Lottie animations; nothing in this binding starts or stops it, so whoever holds the
     * binding controls playback.
     */
    @NonNull
    public final LottieAnimationView lvFavorite;

    @NonNull
    public final DzFrameLayout playerContainer;

    /**
     * The layout's root view; the implementing class passes the root slot (index 0) of its mapped
     * view array here, so this is the same view that getRoot() returns.
     */
    @NonNull
    public final DzConstraintLayout rootLayout;

    @NonNull
    public final DzSeekBarSmooth seekBar;

    @NonNull
    public final DzView seekBarBg;

    @NonNull
    public final RelativeLayout seekBarContainer;

    @NonNull
    public final RelativeLayout seekBarContainer1;

    /**
     * Typed as plain View while shadowTop1 is a DzView, so only View methods are available on this
     * one without a cast.
     */
    @NonNull
    public final View shadowBottom1;

    @NonNull
    public final DzView shadowTop1;

    @NonNull
    public final DzConstraintLayout style1Bg;

    @NonNull
    public final DzImageView style1IvCover;

    @NonNull
    public final DzImageView style1IvEndNavigate;

    @NonNull
    public final DzTextView style1TvChapterAll;

    @NonNull
    public final DzTextView style1TvTag1;

    @NonNull
    public final DzTextView style1TvTag2;

    @NonNull
    public final DzTextView style1TvTag3;

    @NonNull
    public final DzTextView style1TvTitle;

    @NonNull
    public final DzConstraintLayout style2Bg;

    @NonNull
    public final DzImageView style2IvEndNavigate;

    @NonNull
    public final DzImageView style2IvWatch;

    @NonNull
    public final DzTextView style2TvWatch;

    @NonNull
    public final DzTextView tvAuthor;

    @NonNull
    public final DzTextView tvAutoNextCountdown;

    @NonNull
    public final DzTextView tvCurrent;

    @NonNull
    public final FoldTextView tvDesc;

    @NonNull
    public final DzTextView tvDuration;

    @NonNull
    public final DzTextView tvLine;

    @NonNull
    public final DzTextView tvSpeed;

    /**
     * For callers passing an explicit binding component; the cast is needed because
     * inflateInternal returns the generic ViewDataBinding type.
     */
    @Deprecated
    @NonNull
    public static HomeShortVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (HomeShortVideoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.home_short_video_item, viewGroup, attachToParent, component);
    }

    /**
     * Supplies the default component and forwards the parent and attach flag unchanged; when
     * attachToParent is true and viewGroup is non-null, LayoutInflater adds the inflated root to
     * viewGroup.
     */
    @NonNull
    public static HomeShortVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout parameters are not
     * resolved against any parent until the caller adds the view somewhere.
     */
    @Deprecated
    @NonNull
    public static HomeShortVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (HomeShortVideoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.home_short_video_item, null, false, component);
    }

    /**
     * Same as the two-argument form but uses the default component.
     */
    @NonNull
    public static HomeShortVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view instead of inflating; it expects the root view of a
     * home_short_video_item layout.
     */
    public static HomeShortVideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeShortVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the view; the result
        // is cast down from ViewDataBinding.
        return (HomeShortVideoItemBinding) ViewDataBinding.bind(component, view, R.layout.home_short_video_item);
    }

    /**
     * Called by the generated subclass with the views already looked up. localFieldCount is the
     * number of observable fields the binding tracks, and the subclass passes 0.
     */
    public HomeShortVideoItemBinding(Object component, View view, int localFieldCount, DzConstraintLayout autoNextCountdownLayout, VideoFunctionButton btnComment, VideoFunctionButton btnFavorite, VideoFunctionButton btnLike, Group groupSeekTime, Group groupSpeed, DzConstraintLayout homeShortVideoCl, DzTextView homeShortVideoClassTv, DzView homeShortVideoLabelArrowIcon, DzTextView homeShortVideoLabelCountTv, DzImageView ivHead, ImageView ivPlayIcon, DzImageView ivSpeed, DzImageView ivThumb, LottieAnimationView lvFavorite, DzFrameLayout playerContainer, DzConstraintLayout rootLayout, DzSeekBarSmooth seekBar, DzView seekBarBg, RelativeLayout seekBarContainer, RelativeLayout seekBarContainer1, View shadowBottom1, DzView shadowTop1, DzConstraintLayout style1Bg, DzImageView style1IvCover, DzImageView style1IvEndNavigate, DzTextView style1TvChapterAll, DzTextView style1TvTag1, DzTextView style1TvTag2, DzTextView style1TvTag3, DzTextView style1TvTitle, DzConstraintLayout style2Bg, DzImageView style2IvEndNavigate, DzImageView style2IvWatch, DzTextView style2TvWatch, DzTextView tvAuthor, DzTextView tvAutoNextCountdown, DzTextView tvCurrent, FoldTextView tvDesc, DzTextView tvDuration, DzTextView tvLine, DzTextView tvSpeed) {
        super(component, view, localFieldCount);
        this.autoNextCountdownLayout = autoNextCountdownLayout;
        this.btnComment = btnComment;
        this.btnFavorite = btnFavorite;
        this.btnLike = btnLike;
        this.groupSeekTime = groupSeekTime;
        this.groupSpeed = groupSpeed;
        this.homeShortVideoCl = homeShortVideoCl;
        this.homeShortVideoClassTv = homeShortVideoClassTv;
        this.homeShortVideoLabelArrowIcon = homeShortVideoLabelArrowIcon;
        this.homeShortVideoLabelCountTv = homeShortVideoLabelCountTv;
        this.ivHead = ivHead;
        this.ivPlayIcon = ivPlayIcon;
        this.ivSpeed = ivSpeed;
        this.ivThumb = ivThumb;
        this.lvFavorite = lvFavorite;
        this.playerContainer = playerContainer;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.seekBarBg = seekBarBg;
        this.seekBarContainer = seekBarContainer;
        this.seekBarContainer1 = seekBarContainer1;
        this.shadowBottom1 = shadowBottom1;
        this.shadowTop1 = shadowTop1;
        this.style1Bg = style1Bg;
        this.style1IvCover = style1IvCover;
        this.style1IvEndNavigate = style1IvEndNavigate;
        this.style1TvChapterAll = style1TvChapterAll;
        this.style1TvTag1 = style1TvTag1;
        this.style1TvTag2 = style1TvTag2;
        this.style1TvTag3 = style1TvTag3;
        this.style1TvTitle = style1TvTitle;
        this.style2Bg = style2Bg;
        this.style2IvEndNavigate = style2IvEndNavigate;
        this.style2IvWatch = style2IvWatch;
        this.style2TvWatch = style2TvWatch;
        this.tvAuthor = tvAuthor;
        this.tvAutoNextCountdown = tvAutoNextCountdown;
        this.tvCurrent = tvCurrent;
        this.tvDesc = tvDesc;
        this.tvDuration = tvDuration;
        this.tvLine = tvLine;
        this.tvSpeed = tvSpeed;
    }
}
