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
 * Base binding for R.layout.personal_privacy_setting_activity: the title bar and the rows to the privacy policy and the user agreement.
 */
public abstract class PersonalPrivacySettingActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemPrivacyPolicy;

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemUserAgreement;

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    public PersonalPrivacySettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.business.personal.ui.widget.SettingItem1 itemPrivacyPolicy,
            com.dz.business.personal.ui.widget.SettingItem1 itemUserAgreement,
            com.dz.business.base.view.DzTitleBar tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemUserAgreement = itemUserAgreement;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalPrivacySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalPrivacySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalPrivacySettingActivityBinding>inflateInternal(inflater, R.layout.personal_privacy_setting_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalPrivacySettingActivityBinding bind(@NonNull View view) {
        return (PersonalPrivacySettingActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_privacy_setting_activity);
    }
}
