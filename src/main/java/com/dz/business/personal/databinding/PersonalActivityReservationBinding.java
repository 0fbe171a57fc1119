package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;

/**
 * Base binding for R.layout.personal_activity_reservation. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class PersonalActivityReservationBinding extends ViewDataBinding {

    public PersonalActivityReservationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PersonalActivityReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalActivityReservationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalActivityReservationBinding>inflateInternal(inflater, R.layout.personal_activity_reservation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalActivityReservationBinding bind(@NonNull View view) {
        return (PersonalActivityReservationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_activity_reservation);
    }
}
