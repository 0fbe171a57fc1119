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
 * Base binding for R.layout.personal_permission_guide_dialog_comp: the permission's title and how to turn it on, and the two buttons.
 */
public abstract class PersonalPermissionGuideDialogCompBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvCancel;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvContent;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvSure;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    public PersonalPermissionGuideDialogCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.foundation.ui.widget.DzTextView tvCancel,
            com.dz.foundation.ui.widget.DzTextView tvContent,
            com.dz.foundation.ui.widget.DzTextView tvSure,
            com.dz.foundation.ui.widget.DzTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalPermissionGuideDialogCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalPermissionGuideDialogCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalPermissionGuideDialogCompBinding>inflateInternal(inflater, R.layout.personal_permission_guide_dialog_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalPermissionGuideDialogCompBinding bind(@NonNull View view) {
        return (PersonalPermissionGuideDialogCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_permission_guide_dialog_comp);
    }
}
