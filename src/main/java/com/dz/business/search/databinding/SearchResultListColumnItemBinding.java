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
 * Base binding for R.layout.search_result_list_column_item: the views its callers read.
 */
public abstract class SearchResultListColumnItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivBook;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public SearchResultListColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, com.dz.foundation.ui.widget.DzImageView ivBook, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivBook = ivBook;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SearchResultListColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultListColumnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultListColumnItemBinding>inflateInternal(inflater, R.layout.search_result_list_column_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultListColumnItemBinding bind(@NonNull View view) {
        return (SearchResultListColumnItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_list_column_item);
    }
}
