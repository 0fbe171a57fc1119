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
 * Base binding for R.layout.theatre_filter_dialog_comp. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreFilterDialogCompBinding extends ViewDataBinding {

    public TheatreFilterDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreFilterDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreFilterDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreFilterDialogCompBinding>inflateInternal(inflater, R.layout.theatre_filter_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreFilterDialogCompBinding bind(@NonNull View view) {
        return (TheatreFilterDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_filter_dialog_comp);
    }
}
