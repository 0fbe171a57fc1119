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
 * Base binding for R.layout.theatre_tab_title_channel_style. Holds the views of it that the code reads.
 */
public abstract class TheatreTabTitleChannelStyleBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout cl;

    @NonNull
    public final android.view.View dl;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView view;

    public TheatreTabTitleChannelStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout cl, android.view.View dl, com.dz.foundation.ui.widget.DzTextView view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.dl = dl;
        this.view = view;
    }

    @NonNull
    public static TheatreTabTitleChannelStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreTabTitleChannelStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreTabTitleChannelStyleBinding>inflateInternal(inflater, R.layout.theatre_tab_title_channel_style, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreTabTitleChannelStyleBinding bind(@NonNull View view) {
        return (TheatreTabTitleChannelStyleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_tab_title_channel_style);
    }
}
