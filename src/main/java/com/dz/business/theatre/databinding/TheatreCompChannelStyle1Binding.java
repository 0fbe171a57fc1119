package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

/**
 * Base binding for R.layout.theatre_comp_channel_style1. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreCompChannelStyle1Binding extends ViewDataBinding {

    public TheatreCompChannelStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreCompChannelStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompChannelStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompChannelStyle1Binding>inflateInternal(inflater, R.layout.theatre_comp_channel_style1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompChannelStyle1Binding bind(@NonNull View view) {
        return (TheatreCompChannelStyle1Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_channel_style1);
    }
}
