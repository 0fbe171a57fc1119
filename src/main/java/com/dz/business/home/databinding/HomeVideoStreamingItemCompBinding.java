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
 * Base binding for R.layout.home_video_streaming_item_comp. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class HomeVideoStreamingItemCompBinding extends ViewDataBinding {
    public HomeVideoStreamingItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomeVideoStreamingItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeVideoStreamingItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeVideoStreamingItemCompBinding>inflateInternal(inflater, R.layout.home_video_streaming_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeVideoStreamingItemCompBinding bind(@NonNull View view) {
        return (HomeVideoStreamingItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_video_streaming_item_comp);
    }
}
