package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_login_agree_protocol_no_logo_dialog_comp.: the views the code reads.
 */
public abstract class PersonalLoginAgreeProtocolNoLogoDialogCompBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvContent;

    @NonNull
    public final DzTextView tvCancel;

    @NonNull
    public final DzTextView tvAgree;

    public PersonalLoginAgreeProtocolNoLogoDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvContent, DzTextView tvCancel, DzTextView tvAgree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvCancel = tvCancel;
        this.tvAgree = tvAgree;
    }

    @NonNull
    public static PersonalLoginAgreeProtocolNoLogoDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalLoginAgreeProtocolNoLogoDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalLoginAgreeProtocolNoLogoDialogCompBinding>inflateInternal(inflater, R.layout.personal_login_agree_protocol_no_logo_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalLoginAgreeProtocolNoLogoDialogCompBinding bind(@NonNull View view) {
        return (PersonalLoginAgreeProtocolNoLogoDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_login_agree_protocol_no_logo_dialog_comp);
    }
}
