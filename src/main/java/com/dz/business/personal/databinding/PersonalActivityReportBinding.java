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
 * Base binding for R.layout.personal_activity_report. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class PersonalActivityReportBinding extends ViewDataBinding {

    public PersonalActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PersonalActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalActivityReportBinding>inflateInternal(inflater, R.layout.personal_activity_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalActivityReportBinding bind(@NonNull View view) {
        return (PersonalActivityReportBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_activity_report);
    }
}
