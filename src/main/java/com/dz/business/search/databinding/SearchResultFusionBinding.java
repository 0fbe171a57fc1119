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
 * Base binding for R.layout.search_result_fusion: the views its callers read.
 */
public abstract class SearchResultFusionBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.view.tabbar.DzTabBar tabBar;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView vDivider;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp;

    public SearchResultFusionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.tabbar.DzTabBar tabBar, com.dz.foundation.ui.widget.DzView vDivider, androidx.viewpager2.widget.ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBar = tabBar;
        this.vDivider = vDivider;
        this.vp = vp;
    }

    @NonNull
    public static SearchResultFusionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultFusionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultFusionBinding>inflateInternal(inflater, R.layout.search_result_fusion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultFusionBinding bind(@NonNull View view) {
        return (SearchResultFusionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_fusion);
    }
}
