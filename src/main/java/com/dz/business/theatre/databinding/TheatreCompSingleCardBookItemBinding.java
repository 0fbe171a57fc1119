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
 * Base binding for R.layout.theatre_comp_single_card_book_item. Holds the views of it that the code reads.
 */
public abstract class TheatreCompSingleCardBookItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.base.ui.RoundRelativeLayout flPlayer;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBookName;

    public TheatreCompSingleCardBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.ui.RoundRelativeLayout flPlayer, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzTextView tvBookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlayer = flPlayer;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
    }

    @NonNull
    public static TheatreCompSingleCardBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompSingleCardBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompSingleCardBookItemBinding>inflateInternal(inflater, R.layout.theatre_comp_single_card_book_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompSingleCardBookItemBinding bind(@NonNull View view) {
        return (TheatreCompSingleCardBookItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_single_card_book_item);
    }
}
