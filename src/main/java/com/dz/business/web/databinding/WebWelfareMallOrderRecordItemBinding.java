/*
 * Holds typed references to the twelve views of one order-record row. These are the goods name,
 * order number, price, coin label and count, refund amount, status date and text, the claim text,
 * a badge image, and the two DzLinearLayout rows for coins and status. A subclass passes all
 * twelve views to the constructor, which stores them in final fields. The static bind and inflate
 * overloads resolve the binding for R.layout.web_welfare_mall_order_record_item through
 * ViewDataBinding, filling in the default DataBindingComponent when none is given.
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
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareMallOrderRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivBadge;
    @NonNull
    public final DzLinearLayout llCoinRow;
    @NonNull
    public final DzLinearLayout llStatus;
    @NonNull
    public final DzTextView tvClaim;
    @NonNull
    public final DzTextView tvCoinCount;
    @NonNull
    public final DzTextView tvCoinLabel;
    @NonNull
    public final DzTextView tvGoodsName;
    @NonNull
    public final DzTextView tvOrderNo;
    @NonNull
    public final DzTextView tvPrice;
    @NonNull
    public final DzTextView tvRefundAmount;
    @NonNull
    public final DzTextView tvStatusDate;
    @NonNull
    public final DzTextView tvStatusText;

    /**
     * Parameters follow the field order, which is alphabetical by name, not the order the views
     * are registered in the layout, so a subclass must match each view to its parameter by name.
     */
    public WebWelfareMallOrderRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DzImageView ivBadge
        , DzLinearLayout llCoinRow
        , DzLinearLayout llStatus
        , DzTextView tvClaim
        , DzTextView tvCoinCount
        , DzTextView tvCoinLabel
        , DzTextView tvGoodsName
        , DzTextView tvOrderNo
        , DzTextView tvPrice
        , DzTextView tvRefundAmount
        , DzTextView tvStatusDate
        , DzTextView tvStatusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBadge = ivBadge;
        this.llCoinRow = llCoinRow;
        this.llStatus = llStatus;
        this.tvClaim = tvClaim;
        this.tvCoinCount = tvCoinCount;
        this.tvCoinLabel = tvCoinLabel;
        this.tvGoodsName = tvGoodsName;
        this.tvOrderNo = tvOrderNo;
        this.tvPrice = tvPrice;
        this.tvRefundAmount = tvRefundAmount;
        this.tvStatusDate = tvStatusDate;
        this.tvStatusText = tvStatusText;
    }

    public static WebWelfareMallOrderRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebWelfareMallOrderRecordItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, passing the parent with attachToRoot false keeps the parent's layout
        // parameters and leaves attachment to the container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebWelfareMallOrderRecordItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Goes through ViewDataBinding's bind with the item layout id, so the view is treated as
        // the root of this layout.
        return (WebWelfareMallOrderRecordItemBinding) bind(bindingComponent, view, R.layout.web_welfare_mall_order_record_item);
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WebWelfareMallOrderRecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_item,
        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebWelfareMallOrderRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebWelfareMallOrderRecordItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Casts whatever inflateInternal returns for the item layout; every other inflate overload
        // ends here or in the four-argument form above.
        return (WebWelfareMallOrderRecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_welfare_mall_order_record_item, null, false, bindingComponent);
    }
}
