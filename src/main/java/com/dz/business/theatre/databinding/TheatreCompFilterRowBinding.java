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
 * Base binding for R.layout.theatre_comp_filter_row. Holds the views of it that the code reads.
 */
public abstract class TheatreCompFilterRowBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rlItems;

    public TheatreCompFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.recycler.DzRecyclerView rlItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlItems = rlItems;
    }

    @NonNull
    public static TheatreCompFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompFilterRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompFilterRowBinding>inflateInternal(inflater, R.layout.theatre_comp_filter_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompFilterRowBinding bind(@NonNull View view) {
        return (TheatreCompFilterRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_filter_row);
    }
}
