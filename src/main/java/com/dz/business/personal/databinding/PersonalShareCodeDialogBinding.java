package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import android.widget.EditText;
import com.dz.business.base.ui.component.status.LoadingComponent;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;


/**
 * Base binding for R.layout.personal_share_code_dialog: the views the code reads.
 */
public abstract class PersonalShareCodeDialogBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivClose;

    @NonNull
    public final DzImageView ivClean;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final DzTextView tvDetermine;

    @NonNull
    public final LoadingComponent compLoading;

    public PersonalShareCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivClose, DzImageView ivClean, EditText edtContent, DzTextView tvDetermine, LoadingComponent compLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivClean = ivClean;
        this.edtContent = edtContent;
        this.tvDetermine = tvDetermine;
        this.compLoading = compLoading;
    }

    @NonNull
    public static PersonalShareCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalShareCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalShareCodeDialogBinding>inflateInternal(inflater, R.layout.personal_share_code_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalShareCodeDialogBinding bind(@NonNull View view) {
        return (PersonalShareCodeDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_share_code_dialog);
    }
}
