/*
 * Gives typed access to the footer layout's single TextView and wraps the ViewDataBinding entry
 * points for that layout. Each bind and inflate overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching deprecated overload. That
 * overload casts the result of ViewDataBinding's bind or inflateInternal for
 * R.layout.web_welfare_mall_order_record_footer. The constructor only stores the view that a
 * subclass hands to it.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public abstract class WebWelfareMallOrderRecordFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFooter;

    public WebWelfareMallOrderRecordFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFooter = tvFooter;
    }

    public static WebWelfareMallOrderRecordFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebWelfareMallOrderRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebWelfareMallOrderRecordFooterBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the given view, and the
        // cast assumes that binding is of this type.
        return (WebWelfareMallOrderRecordFooterBinding) bind(bindingComponent, view, R.layout.web_welfare_mall_order_record_footer);
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_footer,
        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebWelfareMallOrderRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated root detached, so the caller
        // must add it to a container itself.
        return (WebWelfareMallOrderRecordFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_footer, null, false, bindingComponent);
    }
}
