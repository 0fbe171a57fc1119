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
 * Base binding for R.layout.personal_logout_notice_activity: the title bar, the account deletion notice and the button that applies for it.
 */
public abstract class PersonalLogoutNoticeActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvLogout;

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    public PersonalLogoutNoticeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzTextView tvLogout,
            com.dz.business.base.view.DzTitleBar tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLogout = tvLogout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalLogoutNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalLogoutNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalLogoutNoticeActivityBinding>inflateInternal(inflater, R.layout.personal_logout_notice_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalLogoutNoticeActivityBinding bind(@NonNull View view) {
        return (PersonalLogoutNoticeActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_logout_notice_activity);
    }
}
