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
 * Base binding for R.layout.search_result_short_video_list_item: the views its callers read.
 */
public abstract class SearchResultShortVideoListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public SearchResultShortVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SearchResultShortVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultShortVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultShortVideoListItemBinding>inflateInternal(inflater, R.layout.search_result_short_video_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultShortVideoListItemBinding bind(@NonNull View view) {
        return (SearchResultShortVideoListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_short_video_list_item);
    }
}
