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
 * Base binding for R.layout.personal_font_activity: the title bar and the three text size rows.
 */
public abstract class PersonalFontActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemExtraLarge;

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemLarge;

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemStandard;

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    public PersonalFontActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.business.personal.ui.widget.SettingItem1 itemExtraLarge,
            com.dz.business.personal.ui.widget.SettingItem1 itemLarge,
            com.dz.business.personal.ui.widget.SettingItem1 itemStandard,
            com.dz.business.base.view.DzTitleBar tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemExtraLarge = itemExtraLarge;
        this.itemLarge = itemLarge;
        this.itemStandard = itemStandard;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalFontActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalFontActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalFontActivityBinding>inflateInternal(inflater, R.layout.personal_font_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalFontActivityBinding bind(@NonNull View view) {
        return (PersonalFontActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_font_activity);
    }
}
