package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_activity_profile_home: the views the code reads.
 */
public abstract class PersonalActivityProfileHomeBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvName;

    @NonNull
    public final DzFrameLayout flContainer;

    public PersonalActivityProfileHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvName, DzFrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.flContainer = flContainer;
    }

    @NonNull
    public static PersonalActivityProfileHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalActivityProfileHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalActivityProfileHomeBinding>inflateInternal(inflater, R.layout.personal_activity_profile_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalActivityProfileHomeBinding bind(@NonNull View view) {
        return (PersonalActivityProfileHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_activity_profile_home);
    }
}
