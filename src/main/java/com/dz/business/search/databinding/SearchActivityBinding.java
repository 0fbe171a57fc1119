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
 * Base binding for R.layout.search_activity: the views its callers read.
 */
public abstract class SearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.business.search.ui.component.SearchResultFusionComp compResult;

    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivBack;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvSearch;

    public SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.search.ui.component.SearchResultFusionComp compResult, android.widget.EditText etSearch, com.dz.foundation.ui.widget.DzImageView ivBack, com.dz.foundation.ui.widget.DzTextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compResult = compResult;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchActivityBinding bind(@NonNull View view) {
        return (SearchActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_activity);
    }
}
