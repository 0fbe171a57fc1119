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
 * Base binding for R.layout.personal_no_logo_login_way_panel. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class PersonalNoLogoLoginWayPanelBinding extends ViewDataBinding {

    public PersonalNoLogoLoginWayPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PersonalNoLogoLoginWayPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalNoLogoLoginWayPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalNoLogoLoginWayPanelBinding>inflateInternal(inflater, R.layout.personal_no_logo_login_way_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalNoLogoLoginWayPanelBinding bind(@NonNull View view) {
        return (PersonalNoLogoLoginWayPanelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_no_logo_login_way_panel);
    }
}
