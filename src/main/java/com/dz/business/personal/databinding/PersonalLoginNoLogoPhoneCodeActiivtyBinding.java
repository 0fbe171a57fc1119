package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;

/**
 * Base binding for R.layout.personal_login_no_logo_phone_code_actiivty: the views the phone-code login page reads.
 */
public abstract class PersonalLoginNoLogoPhoneCodeActiivtyBinding extends ViewDataBinding {

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final LinearLayout layoutPolicy;

    @NonNull
    public final ImageView cbProtocol;

    public PersonalLoginNoLogoPhoneCodeActiivtyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPhone, EditText etCode, TextView tvGetCode, TextView tvLogin, LinearLayout layoutPolicy, ImageView cbProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.tvLogin = tvLogin;
        this.layoutPolicy = layoutPolicy;
        this.cbProtocol = cbProtocol;
    }

    @NonNull
    public static PersonalLoginNoLogoPhoneCodeActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalLoginNoLogoPhoneCodeActiivtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalLoginNoLogoPhoneCodeActiivtyBinding>inflateInternal(inflater, R.layout.personal_login_no_logo_phone_code_actiivty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalLoginNoLogoPhoneCodeActiivtyBinding bind(@NonNull View view) {
        return (PersonalLoginNoLogoPhoneCodeActiivtyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_login_no_logo_phone_code_actiivty);
    }
}
