package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_history_video_list: the views the code reads.
 */
public abstract class PersonalHistoryVideoListBinding extends ViewDataBinding {
    @NonNull
    public final DzSmartRefreshLayout layoutRefresh;

    @NonNull
    public final DzRecyclerView rvList;

    @NonNull
    public final DzTextView tvEmpty;

    public PersonalHistoryVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, DzSmartRefreshLayout layoutRefresh, DzRecyclerView rvList, DzTextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRefresh = layoutRefresh;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static PersonalHistoryVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalHistoryVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalHistoryVideoListBinding>inflateInternal(inflater, R.layout.personal_history_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalHistoryVideoListBinding bind(@NonNull View view) {
        return (PersonalHistoryVideoListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_history_video_list);
    }
}
