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
 * Base binding for R.layout.theatre_tab_guide_layout. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreTabGuideLayoutBinding extends ViewDataBinding {

    public TheatreTabGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreTabGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreTabGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreTabGuideLayoutBinding>inflateInternal(inflater, R.layout.theatre_tab_guide_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreTabGuideLayoutBinding bind(@NonNull View view) {
        return (TheatreTabGuideLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_tab_guide_layout);
    }
}
