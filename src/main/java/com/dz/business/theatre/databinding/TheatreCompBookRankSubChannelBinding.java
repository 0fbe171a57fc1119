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
 * Base binding for R.layout.theatre_comp_book_rank_sub_channel. Holds the views of it that the code reads.
 */
public abstract class TheatreCompBookRankSubChannelBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public TheatreCompBookRankSubChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TheatreCompBookRankSubChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompBookRankSubChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompBookRankSubChannelBinding>inflateInternal(inflater, R.layout.theatre_comp_book_rank_sub_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompBookRankSubChannelBinding bind(@NonNull View view) {
        return (TheatreCompBookRankSubChannelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_book_rank_sub_channel);
    }
}
