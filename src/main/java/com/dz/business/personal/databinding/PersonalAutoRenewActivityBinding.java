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
 * Base binding for R.layout.personal_auto_renew_activity: the title bar and the row to the auto-renewal agreement.
 */
public abstract class PersonalAutoRenewActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.personal.ui.widget.SettingItem1 itemAutoRenewAgreement;

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    public PersonalAutoRenewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.business.personal.ui.widget.SettingItem1 itemAutoRenewAgreement,
            com.dz.business.base.view.DzTitleBar tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAutoRenewAgreement = itemAutoRenewAgreement;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalAutoRenewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalAutoRenewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalAutoRenewActivityBinding>inflateInternal(inflater, R.layout.personal_auto_renew_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalAutoRenewActivityBinding bind(@NonNull View view) {
        return (PersonalAutoRenewActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_auto_renew_activity);
    }
}
