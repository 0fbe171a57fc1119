package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for R.layout.personal_profile_collect_fragment: the views the code reads.
 */
public abstract class PersonalProfileCollectFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final ViewPager2 vp;

    public PersonalProfileCollectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCategory, ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCategory = rvCategory;
        this.vp = vp;
    }

    @NonNull
    public static PersonalProfileCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalProfileCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalProfileCollectFragmentBinding>inflateInternal(inflater, R.layout.personal_profile_collect_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalProfileCollectFragmentBinding bind(@NonNull View view) {
        return (PersonalProfileCollectFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_profile_collect_fragment);
    }
}
