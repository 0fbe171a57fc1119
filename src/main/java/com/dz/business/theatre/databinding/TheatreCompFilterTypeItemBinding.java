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
 * Base binding for R.layout.theatre_comp_filter_type_item. Holds the views of it that the code reads.
 */
public abstract class TheatreCompFilterTypeItemBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout rootLayout;

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout rootLayoutTag;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTag;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView vEmptyLeft;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView vEmptyRight;

    public TheatreCompFilterTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout rootLayout, com.dz.foundation.ui.widget.DzConstraintLayout rootLayoutTag, com.dz.foundation.ui.widget.DzTextView tvTag, com.dz.foundation.ui.widget.DzView vEmptyLeft, com.dz.foundation.ui.widget.DzView vEmptyRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rootLayoutTag = rootLayoutTag;
        this.tvTag = tvTag;
        this.vEmptyLeft = vEmptyLeft;
        this.vEmptyRight = vEmptyRight;
    }

    @NonNull
    public static TheatreCompFilterTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompFilterTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompFilterTypeItemBinding>inflateInternal(inflater, R.layout.theatre_comp_filter_type_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompFilterTypeItemBinding bind(@NonNull View view) {
        return (TheatreCompFilterTypeItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_filter_type_item);
    }
}
