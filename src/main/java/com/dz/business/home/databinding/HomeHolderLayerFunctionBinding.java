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
 * Base binding for R.layout.home_holder_layer_function. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class HomeHolderLayerFunctionBinding extends ViewDataBinding {
    public HomeHolderLayerFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomeHolderLayerFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHolderLayerFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeHolderLayerFunctionBinding>inflateInternal(inflater, R.layout.home_holder_layer_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeHolderLayerFunctionBinding bind(@NonNull View view) {
        return (HomeHolderLayerFunctionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_holder_layer_function);
    }
}
