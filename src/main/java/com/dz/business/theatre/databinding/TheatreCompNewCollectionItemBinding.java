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
 * Base binding for R.layout.theatre_comp_new_collection_item: the views its component reads.
 */
public abstract class TheatreCompNewCollectionItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvName;

    public TheatreCompNewCollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzImageView ivCover,
            com.dz.foundation.ui.widget.DzTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvName = tvName;
    }

    @NonNull
    public static TheatreCompNewCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompNewCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompNewCollectionItemBinding>inflateInternal(inflater, R.layout.theatre_comp_new_collection_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompNewCollectionItemBinding bind(@NonNull View view) {
        return (TheatreCompNewCollectionItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_new_collection_item);
    }
}
