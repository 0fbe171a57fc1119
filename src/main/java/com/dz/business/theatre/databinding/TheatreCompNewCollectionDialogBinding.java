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
 * Base binding for R.layout.theatre_comp_new_collection_dialog: the views its component reads.
 */
public abstract class TheatreCompNewCollectionDialogBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.view.recycler.DzRecyclerView rv;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvSure;

    public TheatreCompNewCollectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.view.recycler.DzRecyclerView rv,
            com.dz.foundation.ui.widget.DzTextView tvTitle,
            com.dz.foundation.ui.widget.DzTextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvTitle = tvTitle;
        this.tvSure = tvSure;
    }

    @NonNull
    public static TheatreCompNewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompNewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompNewCollectionDialogBinding>inflateInternal(inflater, R.layout.theatre_comp_new_collection_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompNewCollectionDialogBinding bind(@NonNull View view) {
        return (TheatreCompNewCollectionDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_new_collection_dialog);
    }
}
