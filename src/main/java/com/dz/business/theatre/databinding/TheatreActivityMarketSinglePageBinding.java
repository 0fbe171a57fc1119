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
 * Base binding for R.layout.theatre_activity_market_single_page. Holds the views of it that the code reads.
 */
public abstract class TheatreActivityMarketSinglePageBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.base.view.DzTitleBar layoutTitle;

    @NonNull
    public final android.widget.FrameLayout flContainer;

    public TheatreActivityMarketSinglePageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.view.DzTitleBar layoutTitle, android.widget.FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.flContainer = flContainer;
    }

    @NonNull
    public static TheatreActivityMarketSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreActivityMarketSinglePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreActivityMarketSinglePageBinding>inflateInternal(inflater, R.layout.theatre_activity_market_single_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreActivityMarketSinglePageBinding bind(@NonNull View view) {
        return (TheatreActivityMarketSinglePageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_activity_market_single_page);
    }
}
