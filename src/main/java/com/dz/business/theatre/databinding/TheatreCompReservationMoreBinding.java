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
 * Base binding for R.layout.theatre_comp_reservation_more. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreCompReservationMoreBinding extends ViewDataBinding {

    public TheatreCompReservationMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreCompReservationMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompReservationMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompReservationMoreBinding>inflateInternal(inflater, R.layout.theatre_comp_reservation_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompReservationMoreBinding bind(@NonNull View view) {
        return (TheatreCompReservationMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_reservation_more);
    }
}
