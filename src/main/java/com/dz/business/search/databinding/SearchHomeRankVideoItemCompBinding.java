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
 * Base binding for R.layout.search_home_rank_video_item_comp. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class SearchHomeRankVideoItemCompBinding extends ViewDataBinding {
    public SearchHomeRankVideoItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SearchHomeRankVideoItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHomeRankVideoItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchHomeRankVideoItemCompBinding>inflateInternal(inflater, R.layout.search_home_rank_video_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchHomeRankVideoItemCompBinding bind(@NonNull View view) {
        return (SearchHomeRankVideoItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_home_rank_video_item_comp);
    }
}
