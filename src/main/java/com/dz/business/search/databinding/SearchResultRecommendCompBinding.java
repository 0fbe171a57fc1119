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
 * Base binding for R.layout.search_result_recommend_comp: the views its callers read.
 */
public abstract class SearchResultRecommendCompBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvBooks;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public SearchResultRecommendCompBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.recycler.DzRecyclerView rvBooks, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBooks = rvBooks;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SearchResultRecommendCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultRecommendCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultRecommendCompBinding>inflateInternal(inflater, R.layout.search_result_recommend_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultRecommendCompBinding bind(@NonNull View view) {
        return (SearchResultRecommendCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_recommend_comp);
    }
}
