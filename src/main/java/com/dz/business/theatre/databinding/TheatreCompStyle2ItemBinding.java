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
 * Base binding for R.layout.theatre_comp_style2_item. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreCompStyle2ItemBinding extends ViewDataBinding {

    public TheatreCompStyle2ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreCompStyle2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompStyle2ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompStyle2ItemBinding>inflateInternal(inflater, R.layout.theatre_comp_style2_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompStyle2ItemBinding bind(@NonNull View view) {
        return (TheatreCompStyle2ItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_style2_item);
    }
}
