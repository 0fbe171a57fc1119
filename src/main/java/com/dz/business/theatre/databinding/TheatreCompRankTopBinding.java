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
 * Base binding for R.layout.theatre_comp_rank_top: the rank's title.
 */
public abstract class TheatreCompRankTopBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public TheatreCompRankTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TheatreCompRankTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompRankTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompRankTopBinding>inflateInternal(inflater, R.layout.theatre_comp_rank_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompRankTopBinding bind(@NonNull View view) {
        return (TheatreCompRankTopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_rank_top);
    }
}
