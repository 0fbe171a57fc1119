package com.dz.business.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.home.R;

/**
 * Base binding for R.layout.home_fragment_recommend_new: the feed list and the draw ad container.
 */
public abstract class HomeFragmentRecommendNewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecommend;

    @NonNull
    public final com.dz.foundation.ui.widget.DzFrameLayout flAdContainer;

    public HomeFragmentRecommendNewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvRecommend, com.dz.foundation.ui.widget.DzFrameLayout flAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRecommend = rvRecommend;
        this.flAdContainer = flAdContainer;
    }

    @NonNull
    public static HomeFragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeFragmentRecommendNewBinding>inflateInternal(inflater, R.layout.home_fragment_recommend_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentRecommendNewBinding bind(@NonNull View view) {
        return (HomeFragmentRecommendNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_recommend_new);
    }
}
