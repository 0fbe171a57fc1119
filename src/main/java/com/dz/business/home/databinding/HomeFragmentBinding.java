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
 * Base binding for R.layout.home_fragment: the views its callers read.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.view.tabbar.DzTabBar tabBar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.tabbar.DzTabBar tabBar, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBinding bind(@NonNull View view) {
        return (HomeFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment);
    }
}
