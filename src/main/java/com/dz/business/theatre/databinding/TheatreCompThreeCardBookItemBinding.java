package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

/**
 * Base binding for R.layout.theatre_comp_three_card_book_item. Holds the views of it that the code reads.
 */
public abstract class TheatreCompThreeCardBookItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzFrameLayout adContainer;

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clHashTags;

    @NonNull
    public final com.dz.business.base.ui.RoundRelativeLayout flCoverContainer;

    @NonNull
    public final com.dz.business.base.ui.RoundRelativeLayout flPlayer;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivHashTagTips;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivPlay;

    @NonNull
    public final com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardLabelComp label;

    @NonNull
    public final com.dz.foundation.ui.widget.DzLinearLayout llTags;

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout rootLayout;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBookName;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvContentTypeTag;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvHashTagPlayCount;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvHashTags;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvOcpc;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvPlayCount;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvRank;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagOne;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagTwo;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView viewMask;

    public TheatreCompThreeCardBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzFrameLayout adContainer, com.dz.foundation.ui.widget.DzConstraintLayout clHashTags, com.dz.business.base.ui.RoundRelativeLayout flCoverContainer, com.dz.business.base.ui.RoundRelativeLayout flPlayer, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzImageView ivHashTagTips, com.dz.foundation.ui.widget.DzImageView ivPlay, com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardLabelComp label, com.dz.foundation.ui.widget.DzLinearLayout llTags, com.dz.foundation.ui.widget.DzConstraintLayout rootLayout, com.dz.foundation.ui.widget.DzTextView tvBookName, com.dz.foundation.ui.widget.DzTextView tvContentTypeTag, com.dz.foundation.ui.widget.DzTextView tvHashTagPlayCount, com.dz.foundation.ui.widget.DzTextView tvHashTags, com.dz.foundation.ui.widget.DzTextView tvOcpc, com.dz.foundation.ui.widget.DzTextView tvPlayCount, com.dz.foundation.ui.widget.DzTextView tvRank, com.dz.foundation.ui.widget.DzTextView tvTagOne, com.dz.foundation.ui.widget.DzTextView tvTagTwo, com.dz.foundation.ui.widget.DzView viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.clHashTags = clHashTags;
        this.flCoverContainer = flCoverContainer;
        this.flPlayer = flPlayer;
        this.ivCover = ivCover;
        this.ivHashTagTips = ivHashTagTips;
        this.ivPlay = ivPlay;
        this.label = label;
        this.llTags = llTags;
        this.rootLayout = rootLayout;
        this.tvBookName = tvBookName;
        this.tvContentTypeTag = tvContentTypeTag;
        this.tvHashTagPlayCount = tvHashTagPlayCount;
        this.tvHashTags = tvHashTags;
        this.tvOcpc = tvOcpc;
        this.tvPlayCount = tvPlayCount;
        this.tvRank = tvRank;
        this.tvTagOne = tvTagOne;
        this.tvTagTwo = tvTagTwo;
        this.viewMask = viewMask;
    }

    @NonNull
    public static TheatreCompThreeCardBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompThreeCardBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompThreeCardBookItemBinding>inflateInternal(inflater, R.layout.theatre_comp_three_card_book_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompThreeCardBookItemBinding bind(@NonNull View view) {
        return (TheatreCompThreeCardBookItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_three_card_book_item);
    }
}
