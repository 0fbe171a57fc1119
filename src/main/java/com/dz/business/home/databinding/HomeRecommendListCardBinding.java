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
 * Base binding for R.layout.home_recommend_list_card. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class HomeRecommendListCardBinding extends ViewDataBinding {
    public HomeRecommendListCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomeRecommendListCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRecommendListCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeRecommendListCardBinding>inflateInternal(inflater, R.layout.home_recommend_list_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeRecommendListCardBinding bind(@NonNull View view) {
        return (HomeRecommendListCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_recommend_list_card);
    }
}
