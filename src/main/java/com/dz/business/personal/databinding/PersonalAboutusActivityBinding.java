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
 * Base binding for R.layout.personal_aboutus_activity: the title bar, the app version and the rows to the agreements and the filing information.
 */
public abstract class PersonalAboutusActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemFilings;

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemPrivacyPolicy;

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemUserAgreement;

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvVersion;

    public PersonalAboutusActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.business.personal.ui.widget.SettingItem1 itemFilings,
            com.dz.business.personal.ui.widget.SettingItem1 itemPrivacyPolicy,
            com.dz.business.personal.ui.widget.SettingItem1 itemUserAgreement,
            com.dz.business.base.view.DzTitleBar tvTitle,
            com.dz.foundation.ui.widget.DzTextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFilings = itemFilings;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemUserAgreement = itemUserAgreement;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static PersonalAboutusActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalAboutusActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalAboutusActivityBinding>inflateInternal(inflater, R.layout.personal_aboutus_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalAboutusActivityBinding bind(@NonNull View view) {
        return (PersonalAboutusActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_aboutus_activity);
    }
}
