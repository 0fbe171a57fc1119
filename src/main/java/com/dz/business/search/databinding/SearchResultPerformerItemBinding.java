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
 * Base binding for R.layout.search_result_performer_item: the views its callers read.
 */
public abstract class SearchResultPerformerItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivAvatar;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvName;

    public SearchResultPerformerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, com.dz.foundation.ui.widget.DzImageView ivAvatar, com.dz.foundation.ui.widget.DzTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @NonNull
    public static SearchResultPerformerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultPerformerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultPerformerItemBinding>inflateInternal(inflater, R.layout.search_result_performer_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultPerformerItemBinding bind(@NonNull View view) {
        return (SearchResultPerformerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_performer_item);
    }
}
