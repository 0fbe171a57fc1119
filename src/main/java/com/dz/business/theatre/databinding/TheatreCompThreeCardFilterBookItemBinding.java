package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.theatre_comp_three_card_filter_book_item: a filtered drama's cover and name.
 */
public abstract class TheatreCompThreeCardFilterBookItemBinding extends ViewDataBinding {

    @NonNull
    public final DzImageView ivCover;
    @NonNull
    public final DzTextView tvBookName;

    public TheatreCompThreeCardFilterBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DzImageView ivCover, DzTextView tvBookName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
    }

    @NonNull
    public static TheatreCompThreeCardFilterBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompThreeCardFilterBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompThreeCardFilterBookItemBinding>inflateInternal(inflater, R.layout.theatre_comp_three_card_filter_book_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompThreeCardFilterBookItemBinding bind(@NonNull View view) {
        return (TheatreCompThreeCardFilterBookItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_three_card_filter_book_item);
    }
}
