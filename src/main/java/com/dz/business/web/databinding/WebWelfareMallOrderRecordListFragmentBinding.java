/*
 * Holds the three views of the order-record list layout as final fields set by the constructor: a
 * DzRecyclerView, a DzSmartRefreshLayout and a DzTextView footer. Static bind and inflate
 * overloads produce the binding for R.layout.web_welfare_mall_order_record_list_fragment through
 * ViewDataBinding. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which performs
 * the cast.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.web.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareMallOrderRecordListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DzRecyclerView recyclerView;
    @NonNull
    public final DzSmartRefreshLayout refreshLayout;
    /**
     * This tvFooter is a DzTextView in the list layout itself, separate from the TextView of the
     * same name in the footer layout binding.
     */
    @NonNull
    public final DzTextView tvFooter;

    /**
     * A subclass must pass the views in this order: recyclerView, refreshLayout, then tvFooter.
     */
    public WebWelfareMallOrderRecordListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DzRecyclerView recyclerView
        , DzSmartRefreshLayout refreshLayout
        , DzTextView tvFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvFooter = tvFooter;
    }

    public static WebWelfareMallOrderRecordListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebWelfareMallOrderRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false returns the root unattached while still giving
        // it layout parameters from that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebWelfareMallOrderRecordListFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordListFragmentBinding) bind(bindingComponent, view, R.layout.web_welfare_mall_order_record_list_fragment);
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_list_fragment,
        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebWelfareMallOrderRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_list_fragment, null, false, bindingComponent);
    }
}
