package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.status.LoadingComponent;
import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_report_dialog: the views the report dialog reads.
 */
public abstract class PersonalReportDialogBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivClose;

    @NonNull
    public final RadioGroup rgReasons;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final DzTextView tvSubmit;

    @NonNull
    public final LoadingComponent compLoading;

    public PersonalReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivClose, RadioGroup rgReasons, EditText edtContent, DzTextView tvSubmit, LoadingComponent compLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rgReasons = rgReasons;
        this.edtContent = edtContent;
        this.tvSubmit = tvSubmit;
        this.compLoading = compLoading;
    }

    @NonNull
    public static PersonalReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalReportDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalReportDialogBinding>inflateInternal(inflater, R.layout.personal_report_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalReportDialogBinding bind(@NonNull View view) {
        return (PersonalReportDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_report_dialog);
    }
}
