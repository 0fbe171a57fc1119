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
 * Base binding for R.layout.personal_filings_activity: the title bar.
 */
public abstract class PersonalFilingsActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.dz.business.base.view.DzTitleBar tvTitle;

    public PersonalFilingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.dz.business.base.view.DzTitleBar tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PersonalFilingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalFilingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalFilingsActivityBinding>inflateInternal(inflater, R.layout.personal_filings_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalFilingsActivityBinding bind(@NonNull View view) {
        return (PersonalFilingsActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_filings_activity);
    }
}
