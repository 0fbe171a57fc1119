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
 * Base binding for R.layout.theatre_comp_market_single_page_header. Holds the views of it that the code reads.
 */
public abstract class TheatreCompMarketSinglePageHeaderBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivMoreTipsIcon;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvColumnTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvMoreTips;

    public TheatreCompMarketSinglePageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivMoreTipsIcon, com.dz.foundation.ui.widget.DzTextView tvColumnTitle, com.dz.foundation.ui.widget.DzTextView tvMoreTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMoreTipsIcon = ivMoreTipsIcon;
        this.tvColumnTitle = tvColumnTitle;
        this.tvMoreTips = tvMoreTips;
    }

    @NonNull
    public static TheatreCompMarketSinglePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompMarketSinglePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompMarketSinglePageHeaderBinding>inflateInternal(inflater, R.layout.theatre_comp_market_single_page_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompMarketSinglePageHeaderBinding bind(@NonNull View view) {
        return (TheatreCompMarketSinglePageHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_market_single_page_header);
    }
}
