package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.R;

/**
 * Base binding for R.layout.search_reservation_dialog_comp: the views its callers read.
 */
public abstract class SearchReservationDialogCompBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView btnCancel;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView btnSure;

    public SearchReservationDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView btnCancel, com.dz.foundation.ui.widget.DzTextView btnSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
    }

    @NonNull
    public static SearchReservationDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchReservationDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchReservationDialogCompBinding>inflateInternal(inflater, R.layout.search_reservation_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchReservationDialogCompBinding bind(@NonNull View view) {
        return (SearchReservationDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_reservation_dialog_comp);
    }
}
