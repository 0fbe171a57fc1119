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
 * Base binding for R.layout.personal_telephone_num_dialog_comp: the title, the number and the button that closes it.
 */
public abstract class PersonalTelephoneNumDialogCompBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvContent;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvSure;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public PersonalTelephoneNumDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzTextView tvContent,
            com.dz.foundation.ui.widget.DzTextView tvSure,
            com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalTelephoneNumDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalTelephoneNumDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalTelephoneNumDialogCompBinding>inflateInternal(inflater, R.layout.personal_telephone_num_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalTelephoneNumDialogCompBinding bind(@NonNull View view) {
        return (PersonalTelephoneNumDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_telephone_num_dialog_comp);
    }
}
