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
 * Base binding for R.layout.personal_common_confirm_dialog_comp: the views the code reads.
 */
public abstract class PersonalCommonConfirmDialogCompBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvTitle;

    @NonNull
    public final DzTextView tvContent;

    @NonNull
    public final DzTextView tvNegative;

    @NonNull
    public final DzTextView tvPositive;

    public PersonalCommonConfirmDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvTitle, DzTextView tvContent, DzTextView tvNegative, DzTextView tvPositive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @NonNull
    public static PersonalCommonConfirmDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalCommonConfirmDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalCommonConfirmDialogCompBinding>inflateInternal(inflater, R.layout.personal_common_confirm_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCommonConfirmDialogCompBinding bind(@NonNull View view) {
        return (PersonalCommonConfirmDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_common_confirm_dialog_comp);
    }
}
