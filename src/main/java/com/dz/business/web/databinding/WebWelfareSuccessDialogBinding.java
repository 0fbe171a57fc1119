/*
 * Abstract data binding for the welfare success dialog layout, holding its six views as final
 * typed fields. The static factories either inflate R.layout.web_welfare_success_dialog through
 * ViewDataBinding.inflateInternal or attach to an existing view through ViewDataBinding.bind, then
 * cast the result to this type. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one, so
 * every path ends in one of those two framework methods.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzButton;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareSuccessDialogBinding extends ViewDataBinding {
    @NonNull
    public final DzButton btnSuccessOk;
    @NonNull
    public final DzConstraintLayout clSuccessLayout;
    @NonNull
    public final DzConstraintLayout clSuccessLayoutGroup;
    @NonNull
    public final DzImageView imgSuccessClose;
    @NonNull
    public final DzTextView tvSuccessDec;
    @NonNull
    public final DzTextView tvSuccessIconNum;

    /**
     * Receives views that the concrete subclass has already located; the order of arguments here
     * must match the order of the casts in that subclass's constructor call.
     */
    public WebWelfareSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, DzButton btnSuccessOk2, DzConstraintLayout clSuccessLayout2, DzConstraintLayout clSuccessLayoutGroup2, DzImageView imgSuccessClose2, DzTextView tvSuccessDec2, DzTextView tvSuccessIconNum2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSuccessOk = btnSuccessOk2;
        this.clSuccessLayout = clSuccessLayout2;
        this.clSuccessLayoutGroup = clSuccessLayoutGroup2;
        this.imgSuccessClose = imgSuccessClose2;
        this.tvSuccessDec = tvSuccessDec2;
        this.tvSuccessIconNum = tvSuccessIconNum2;
    }

    @NonNull
    public static WebWelfareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged: when it is true and root is not null, the
        // inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebWelfareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WebWelfareSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_success_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static WebWelfareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebWelfareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (WebWelfareSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_success_dialog, null, false, component);
    }

    public static WebWelfareSuccessDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebWelfareSuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated web_welfare_success_dialog layout, because the
        // layout id tells the framework which binding to create.
        return (WebWelfareSuccessDialogBinding) ViewDataBinding.bind(component, view, R.layout.web_welfare_success_dialog);
    }
}
