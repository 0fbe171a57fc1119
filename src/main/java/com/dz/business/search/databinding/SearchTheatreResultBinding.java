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
 * Base binding for R.layout.search_theatre_result: the views its callers read.
 */
public abstract class SearchTheatreResultBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView btnBenefit;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView btnCountDown;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupSearch;

    @NonNull
    public final com.dz.business.base.ui.refresh.DzSmartRefreshLayout refreshLayout;

    @NonNull
    public final com.dz.business.base.ui.refresh.DzSmartRefreshLayout refreshLayoutOld;

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvSearchResult;

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvSearchResultOld;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBenefitHint;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBenefitTopHint;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView viewLine;

    public SearchTheatreResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView btnBenefit, com.dz.foundation.ui.widget.DzTextView btnCountDown, androidx.constraintlayout.widget.Group groupSearch, com.dz.business.base.ui.refresh.DzSmartRefreshLayout refreshLayout, com.dz.business.base.ui.refresh.DzSmartRefreshLayout refreshLayoutOld, com.dz.foundation.ui.view.recycler.DzRecyclerView rvSearchResult, com.dz.foundation.ui.view.recycler.DzRecyclerView rvSearchResultOld, com.dz.foundation.ui.widget.DzTextView tvBenefitHint, com.dz.foundation.ui.widget.DzTextView tvBenefitTopHint, com.dz.foundation.ui.widget.DzView viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBenefit = btnBenefit;
        this.btnCountDown = btnCountDown;
        this.groupSearch = groupSearch;
        this.refreshLayout = refreshLayout;
        this.refreshLayoutOld = refreshLayoutOld;
        this.rvSearchResult = rvSearchResult;
        this.rvSearchResultOld = rvSearchResultOld;
        this.tvBenefitHint = tvBenefitHint;
        this.tvBenefitTopHint = tvBenefitTopHint;
        this.viewLine = viewLine;
    }

    @NonNull
    public static SearchTheatreResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTheatreResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchTheatreResultBinding>inflateInternal(inflater, R.layout.search_theatre_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchTheatreResultBinding bind(@NonNull View view) {
        return (SearchTheatreResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_theatre_result);
    }
}
