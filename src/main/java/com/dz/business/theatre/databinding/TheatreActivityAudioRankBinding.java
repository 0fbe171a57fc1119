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
 * Base binding for R.layout.theatre_activity_audio_rank. Holds the views of it that the code reads.
 */
public abstract class TheatreActivityAudioRankBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.base.view.DzTitleBar top;

    @NonNull
    public final com.dz.foundation.ui.view.tabbar.DzTabBar tabBar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;

    public TheatreActivityAudioRankBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.view.DzTitleBar top, com.dz.foundation.ui.view.tabbar.DzTabBar tabBar, androidx.viewpager2.widget.ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.top = top;
        this.tabBar = tabBar;
        this.vp = vp;
    }

    @NonNull
    public static TheatreActivityAudioRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreActivityAudioRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreActivityAudioRankBinding>inflateInternal(inflater, R.layout.theatre_activity_audio_rank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreActivityAudioRankBinding bind(@NonNull View view) {
        return (TheatreActivityAudioRankBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_activity_audio_rank);
    }
}
