/*
 * Exposes the header layout's tip text view as the DzTextView field tvTip and offers static
 * factories that inflate or bind that layout. Overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads do the work
 * through ViewDataBinding and cast the result to this type. Inflating builds the view tree from
 * R.layout.web_welfare_mall_order_record_header, while binding wraps a view that already exists.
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
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareMallOrderRecordHeaderBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvTip;

    public WebWelfareMallOrderRecordHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DzTextView tvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
    }

    public static WebWelfareMallOrderRecordHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebWelfareMallOrderRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated header is added to root; with false, root, if
        // non-null, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebWelfareMallOrderRecordHeaderBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordHeaderBinding) bind(bindingComponent, view, R.layout.web_welfare_mall_order_record_header);
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_header,
        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebWelfareMallOrderRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToRoot false, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_header, null, false, bindingComponent);
    }
}
