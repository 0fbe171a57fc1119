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
 * Base binding for R.layout.search_result_rec_fall_comp: the views its callers read.
 */
public abstract class SearchResultRecFallCompBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvBooks;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public SearchResultRecFallCompBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.recycler.DzRecyclerView rvBooks, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBooks = rvBooks;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SearchResultRecFallCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultRecFallCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultRecFallCompBinding>inflateInternal(inflater, R.layout.search_result_rec_fall_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultRecFallCompBinding bind(@NonNull View view) {
        return (SearchResultRecFallCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_rec_fall_comp);
    }
}
