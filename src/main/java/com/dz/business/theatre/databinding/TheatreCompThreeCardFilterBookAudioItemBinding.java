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
 * Base binding for R.layout.theatre_comp_three_card_filter_book_audio_item. Holds the views of it that the code reads.
 */
public abstract class TheatreCompThreeCardFilterBookAudioItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzFrameLayout flCoverContainer;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivPlay;

    @NonNull
    public final com.dz.business.base.ui.component.PlayLetLabelComp label;

    @NonNull
    public final com.dz.foundation.ui.widget.DzLinearLayout llTags;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBookName;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvPlayCount;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagOne;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagTwo;

    public TheatreCompThreeCardFilterBookAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzFrameLayout flCoverContainer, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzImageView ivPlay, com.dz.business.base.ui.component.PlayLetLabelComp label, com.dz.foundation.ui.widget.DzLinearLayout llTags, com.dz.foundation.ui.widget.DzTextView tvBookName, com.dz.foundation.ui.widget.DzTextView tvPlayCount, com.dz.foundation.ui.widget.DzTextView tvTagOne, com.dz.foundation.ui.widget.DzTextView tvTagTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCoverContainer = flCoverContainer;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.label = label;
        this.llTags = llTags;
        this.tvBookName = tvBookName;
        this.tvPlayCount = tvPlayCount;
        this.tvTagOne = tvTagOne;
        this.tvTagTwo = tvTagTwo;
    }

    @NonNull
    public static TheatreCompThreeCardFilterBookAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompThreeCardFilterBookAudioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompThreeCardFilterBookAudioItemBinding>inflateInternal(inflater, R.layout.theatre_comp_three_card_filter_book_audio_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompThreeCardFilterBookAudioItemBinding bind(@NonNull View view) {
        return (TheatreCompThreeCardFilterBookAudioItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_three_card_filter_book_audio_item);
    }
}
