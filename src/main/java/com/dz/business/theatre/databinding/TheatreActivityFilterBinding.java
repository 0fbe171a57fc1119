package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.theatre.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzImageView;

/**
 * Base binding for R.layout.theatre_activity_filter: the back button, the four filter rows (topic, time, type,
 * preference) and the refreshable drama list.
 */
public abstract class TheatreActivityFilterBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivBack;
    @NonNull
    public final DzRecyclerView rvTopic;
    @NonNull
    public final DzRecyclerView rvTime;
    @NonNull
    public final DzRecyclerView rvType;
    @NonNull
    public final DzRecyclerView rvPreference;
    @NonNull
    public final DzSmartRefreshLayout layoutRefresh;
    @NonNull
    public final DzRecyclerView rv;

    public TheatreActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivBack,
            DzRecyclerView rvTopic, DzRecyclerView rvTime, DzRecyclerView rvType, DzRecyclerView rvPreference,
            DzSmartRefreshLayout layoutRefresh, DzRecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvTopic = rvTopic;
        this.rvTime = rvTime;
        this.rvType = rvType;
        this.rvPreference = rvPreference;
        this.layoutRefresh = layoutRefresh;
        this.rv = rv;
    }

    @NonNull
    public static TheatreActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreActivityFilterBinding>inflateInternal(inflater, R.layout.theatre_activity_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreActivityFilterBinding bind(@NonNull View view) {
        return (TheatreActivityFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_activity_filter);
    }
}
