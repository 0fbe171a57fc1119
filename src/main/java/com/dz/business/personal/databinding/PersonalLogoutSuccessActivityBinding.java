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
 * Base binding for R.layout.personal_logout_success_activity: the title bar, the note that the account is deleted and the button that leaves.
 */
public abstract class PersonalLogoutSuccessActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvOk;

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    public PersonalLogoutSuccessActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzTextView tvOk,
            com.dz.business.base.view.DzTitleBar tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalLogoutSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalLogoutSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalLogoutSuccessActivityBinding>inflateInternal(inflater, R.layout.personal_logout_success_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalLogoutSuccessActivityBinding bind(@NonNull View view) {
        return (PersonalLogoutSuccessActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_logout_success_activity);
    }
}
