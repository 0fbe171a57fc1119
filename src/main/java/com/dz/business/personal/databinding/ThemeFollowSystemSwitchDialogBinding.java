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
 * Base binding for R.layout.theme_follow_system_switch_dialog. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class ThemeFollowSystemSwitchDialogBinding extends ViewDataBinding {

    public ThemeFollowSystemSwitchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ThemeFollowSystemSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeFollowSystemSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ThemeFollowSystemSwitchDialogBinding>inflateInternal(inflater, R.layout.theme_follow_system_switch_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ThemeFollowSystemSwitchDialogBinding bind(@NonNull View view) {
        return (ThemeFollowSystemSwitchDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theme_follow_system_switch_dialog);
    }
}
