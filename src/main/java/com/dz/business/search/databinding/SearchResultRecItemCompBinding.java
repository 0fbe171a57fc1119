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
 * Base binding for R.layout.search_result_rec_item_comp: the views its callers read.
 */
public abstract class SearchResultRecItemCompBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivBook;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public SearchResultRecItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, com.dz.foundation.ui.widget.DzImageView ivBook, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivBook = ivBook;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SearchResultRecItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultRecItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultRecItemCompBinding>inflateInternal(inflater, R.layout.search_result_rec_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultRecItemCompBinding bind(@NonNull View view) {
        return (SearchResultRecItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_rec_item_comp);
    }
}
