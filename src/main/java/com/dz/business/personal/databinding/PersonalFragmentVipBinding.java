package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;

/**
 * Base binding for R.layout.personal_fragment_vip. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class PersonalFragmentVipBinding extends ViewDataBinding {

    public PersonalFragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PersonalFragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalFragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalFragmentVipBinding>inflateInternal(inflater, R.layout.personal_fragment_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalFragmentVipBinding bind(@NonNull View view) {
        return (PersonalFragmentVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_fragment_vip);
    }
}
