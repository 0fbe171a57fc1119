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
 * Base binding for R.layout.theatre_activity_multi_genre_filter. Holds the views of it that the code reads.
 */
public abstract class TheatreActivityMultiGenreFilterBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivBack;

    @NonNull
    public final com.dz.foundation.ui.view.tabbar.DzTabBar tabBar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;

    public TheatreActivityMultiGenreFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivBack, com.dz.foundation.ui.view.tabbar.DzTabBar tabBar, androidx.viewpager2.widget.ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tabBar = tabBar;
        this.vp = vp;
    }

    @NonNull
    public static TheatreActivityMultiGenreFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreActivityMultiGenreFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreActivityMultiGenreFilterBinding>inflateInternal(inflater, R.layout.theatre_activity_multi_genre_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreActivityMultiGenreFilterBinding bind(@NonNull View view) {
        return (TheatreActivityMultiGenreFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_activity_multi_genre_filter);
    }
}
