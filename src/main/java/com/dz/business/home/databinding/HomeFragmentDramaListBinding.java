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
 * Base binding for R.layout.home_fragment_drama_list. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class HomeFragmentDramaListBinding extends ViewDataBinding {
    public HomeFragmentDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomeFragmentDramaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentDramaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeFragmentDramaListBinding>inflateInternal(inflater, R.layout.home_fragment_drama_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentDramaListBinding bind(@NonNull View view) {
        return (HomeFragmentDramaListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_drama_list);
    }
}
