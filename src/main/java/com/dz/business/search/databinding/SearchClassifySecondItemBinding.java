package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.R;

/**
 * Base binding for R.layout.search_classify_second_item: the views its callers read.
 */
public abstract class SearchClassifySecondItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvCategory;

    public SearchClassifySecondItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCategory = tvCategory;
    }

    @NonNull
    public static SearchClassifySecondItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchClassifySecondItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchClassifySecondItemBinding>inflateInternal(inflater, R.layout.search_classify_second_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchClassifySecondItemBinding bind(@NonNull View view) {
        return (SearchClassifySecondItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_classify_second_item);
    }
}
