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
 * Base binding for R.layout.home_player_controller_comp: the views its callers read.
 */
public abstract class HomePlayerControllerCompBinding extends ViewDataBinding {
    @NonNull
    public final androidx.databinding.ViewStubProxy stubClViewRoot;

    @NonNull
    public final androidx.databinding.ViewStubProxy stubClViewRootV2;

    @NonNull
    public final com.dz.foundation.ui.widget.DzFrameLayout textureViewRoot;

    public HomePlayerControllerCompBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.databinding.ViewStubProxy stubClViewRoot, androidx.databinding.ViewStubProxy stubClViewRootV2, com.dz.foundation.ui.widget.DzFrameLayout textureViewRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stubClViewRoot = stubClViewRoot;
        this.stubClViewRootV2 = stubClViewRootV2;
        this.textureViewRoot = textureViewRoot;
    }

    @NonNull
    public static HomePlayerControllerCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePlayerControllerCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomePlayerControllerCompBinding>inflateInternal(inflater, R.layout.home_player_controller_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomePlayerControllerCompBinding bind(@NonNull View view) {
        return (HomePlayerControllerCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_player_controller_comp);
    }
}
