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
 * Base binding for R.layout.theatre_comp_horizontal_card. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreCompHorizontalCardBinding extends ViewDataBinding {

    public TheatreCompHorizontalCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreCompHorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompHorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompHorizontalCardBinding>inflateInternal(inflater, R.layout.theatre_comp_horizontal_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompHorizontalCardBinding bind(@NonNull View view) {
        return (TheatreCompHorizontalCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_horizontal_card);
    }
}
