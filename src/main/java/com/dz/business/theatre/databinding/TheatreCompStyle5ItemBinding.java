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
 * Base binding for R.layout.theatre_comp_style5_item. Holds the views of it that the code reads.
 */
public abstract class TheatreCompStyle5ItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzFrameLayout flChase;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivChase;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivTags;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvMark;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvName;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvUpdate;

    public TheatreCompStyle5ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzFrameLayout flChase, com.dz.foundation.ui.widget.DzImageView ivChase, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzImageView ivTags, com.dz.foundation.ui.widget.DzTextView tvMark, com.dz.foundation.ui.widget.DzTextView tvName, com.dz.foundation.ui.widget.DzTextView tvUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flChase = flChase;
        this.ivChase = ivChase;
        this.ivCover = ivCover;
        this.ivTags = ivTags;
        this.tvMark = tvMark;
        this.tvName = tvName;
        this.tvUpdate = tvUpdate;
    }

    @NonNull
    public static TheatreCompStyle5ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompStyle5ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompStyle5ItemBinding>inflateInternal(inflater, R.layout.theatre_comp_style5_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompStyle5ItemBinding bind(@NonNull View view) {
        return (TheatreCompStyle5ItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_style5_item);
    }
}
