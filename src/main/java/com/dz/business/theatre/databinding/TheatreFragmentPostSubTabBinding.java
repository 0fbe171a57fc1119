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
 * Base binding for R.layout.theatre_fragment_post_sub_tab. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class TheatreFragmentPostSubTabBinding extends ViewDataBinding {

    public TheatreFragmentPostSubTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TheatreFragmentPostSubTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreFragmentPostSubTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreFragmentPostSubTabBinding>inflateInternal(inflater, R.layout.theatre_fragment_post_sub_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreFragmentPostSubTabBinding bind(@NonNull View view) {
        return (TheatreFragmentPostSubTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_fragment_post_sub_tab);
    }
}
