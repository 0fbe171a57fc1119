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
 * Base binding for R.layout.theatre_comp_channel_title. Holds the views of it that the code reads.
 */
public abstract class TheatreCompChannelTitleBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivMore;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvMainTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvMore;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvSubtitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public TheatreCompChannelTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivMore, com.dz.foundation.ui.widget.DzTextView tvMainTitle, com.dz.foundation.ui.widget.DzTextView tvMore, com.dz.foundation.ui.widget.DzTextView tvSubtitle, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.tvMainTitle = tvMainTitle;
        this.tvMore = tvMore;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TheatreCompChannelTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompChannelTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompChannelTitleBinding>inflateInternal(inflater, R.layout.theatre_comp_channel_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompChannelTitleBinding bind(@NonNull View view) {
        return (TheatreCompChannelTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_channel_title);
    }
}
