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
 * Base binding for R.layout.theatre_fragment_audio_rank. Holds the views of it that the code reads.
 */
public abstract class TheatreFragmentAudioRankBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.base.ui.refresh.DzSmartRefreshLayout layoutRefresh;

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvBookList;

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvSubChannel;

    public TheatreFragmentAudioRankBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.ui.refresh.DzSmartRefreshLayout layoutRefresh, com.dz.foundation.ui.view.recycler.DzRecyclerView rvBookList, com.dz.foundation.ui.view.recycler.DzRecyclerView rvSubChannel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRefresh = layoutRefresh;
        this.rvBookList = rvBookList;
        this.rvSubChannel = rvSubChannel;
    }

    @NonNull
    public static TheatreFragmentAudioRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreFragmentAudioRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreFragmentAudioRankBinding>inflateInternal(inflater, R.layout.theatre_fragment_audio_rank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreFragmentAudioRankBinding bind(@NonNull View view) {
        return (TheatreFragmentAudioRankBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_fragment_audio_rank);
    }
}
