package com.dz.business.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.home.R;

/**
 * Base binding for R.layout.detail_comp_aggregation_card_item. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class DetailCompAggregationCardItemBinding extends ViewDataBinding {
    public DetailCompAggregationCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DetailCompAggregationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCompAggregationCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DetailCompAggregationCardItemBinding>inflateInternal(inflater, R.layout.detail_comp_aggregation_card_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DetailCompAggregationCardItemBinding bind(@NonNull View view) {
        return (DetailCompAggregationCardItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_comp_aggregation_card_item);
    }
}
