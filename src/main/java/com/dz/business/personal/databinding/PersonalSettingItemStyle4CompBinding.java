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
 * Base binding for R.layout.personal_setting_item_style4_comp. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class PersonalSettingItemStyle4CompBinding extends ViewDataBinding {

    public PersonalSettingItemStyle4CompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PersonalSettingItemStyle4CompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalSettingItemStyle4CompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalSettingItemStyle4CompBinding>inflateInternal(inflater, R.layout.personal_setting_item_style4_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalSettingItemStyle4CompBinding bind(@NonNull View view) {
        return (PersonalSettingItemStyle4CompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_setting_item_style4_comp);
    }
}
