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
 * Base binding for R.layout.personal_camera_no_permission: the views the code reads.
 */
public abstract class PersonalCameraNoPermissionBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView btnOpen;

    public PersonalCameraNoPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView btnOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
    }

    @NonNull
    public static PersonalCameraNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalCameraNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalCameraNoPermissionBinding>inflateInternal(inflater, R.layout.personal_camera_no_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCameraNoPermissionBinding bind(@NonNull View view) {
        return (PersonalCameraNoPermissionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_camera_no_permission);
    }
}
