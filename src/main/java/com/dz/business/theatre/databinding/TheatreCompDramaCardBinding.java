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
 * Base binding for R.layout.theatre_comp_drama_card. Holds the views of it that the code reads.
 */
public abstract class TheatreCompDramaCardBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View bkgChapters;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivIcon;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivRank;

    @NonNull
    public final com.dz.business.base.ui.component.PlayLetLabelComp label;

    @NonNull
    public final com.dz.business.base.ui.component.PlayLetLabelComp labelVideo;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvRank;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvUpdate;

    public TheatreCompDramaCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bkgChapters, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzImageView ivIcon, com.dz.foundation.ui.widget.DzImageView ivRank, com.dz.business.base.ui.component.PlayLetLabelComp label, com.dz.business.base.ui.component.PlayLetLabelComp labelVideo, com.dz.foundation.ui.widget.DzTextView tvRank, com.dz.foundation.ui.widget.DzTextView tvTitle, com.dz.foundation.ui.widget.DzTextView tvUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkgChapters = bkgChapters;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.ivRank = ivRank;
        this.label = label;
        this.labelVideo = labelVideo;
        this.tvRank = tvRank;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
    }

    @NonNull
    public static TheatreCompDramaCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompDramaCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompDramaCardBinding>inflateInternal(inflater, R.layout.theatre_comp_drama_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompDramaCardBinding bind(@NonNull View view) {
        return (TheatreCompDramaCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_drama_card);
    }
}
