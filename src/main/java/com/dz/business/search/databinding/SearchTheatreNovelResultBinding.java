package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.R;

/**
 * Base binding for R.layout.search_theatre_novel_result: the views its callers read.
 */
public abstract class SearchTheatreNovelResultBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.business.base.ui.refresh.DzSmartRefreshLayout refreshLayout;

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvSearchResult;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView viewLine;

    @NonNull
    public final com.dz.business.bcommon.ui.TheatreTipsReceiveRewardView viewTipsReceiveReward;

    public SearchTheatreNovelResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.ui.refresh.DzSmartRefreshLayout refreshLayout, com.dz.foundation.ui.view.recycler.DzRecyclerView rvSearchResult, com.dz.foundation.ui.widget.DzView viewLine, com.dz.business.bcommon.ui.TheatreTipsReceiveRewardView viewTipsReceiveReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvSearchResult = rvSearchResult;
        this.viewLine = viewLine;
        this.viewTipsReceiveReward = viewTipsReceiveReward;
    }

    @NonNull
    public static SearchTheatreNovelResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTheatreNovelResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchTheatreNovelResultBinding>inflateInternal(inflater, R.layout.search_theatre_novel_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchTheatreNovelResultBinding bind(@NonNull View view) {
        return (SearchTheatreNovelResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_theatre_novel_result);
    }
}
