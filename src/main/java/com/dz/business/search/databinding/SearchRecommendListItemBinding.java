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
 * Base binding for R.layout.search_recommend_list_item. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class SearchRecommendListItemBinding extends ViewDataBinding {
    public SearchRecommendListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SearchRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchRecommendListItemBinding>inflateInternal(inflater, R.layout.search_recommend_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchRecommendListItemBinding bind(@NonNull View view) {
        return (SearchRecommendListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_recommend_list_item);
    }
}
