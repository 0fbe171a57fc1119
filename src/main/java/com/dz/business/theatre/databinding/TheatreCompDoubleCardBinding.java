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
 * Base binding for R.layout.theatre_comp_double_card. Holds the views of it that the code reads.
 */
public abstract class TheatreCompDoubleCardBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rv;

    public TheatreCompDoubleCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.recycler.DzRecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static TheatreCompDoubleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompDoubleCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompDoubleCardBinding>inflateInternal(inflater, R.layout.theatre_comp_double_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompDoubleCardBinding bind(@NonNull View view) {
        return (TheatreCompDoubleCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_double_card);
    }
}
