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
 * Base binding for R.layout.personal_exit_account_dialog_comp: the sign-out question and its two buttons.
 */
public abstract class PersonalExitAccountDialogCompBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvCancel;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvSure;

    public PersonalExitAccountDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzTextView tvCancel,
            com.dz.foundation.ui.widget.DzTextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @NonNull
    public static PersonalExitAccountDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalExitAccountDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalExitAccountDialogCompBinding>inflateInternal(inflater, R.layout.personal_exit_account_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalExitAccountDialogCompBinding bind(@NonNull View view) {
        return (PersonalExitAccountDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_exit_account_dialog_comp);
    }
}
