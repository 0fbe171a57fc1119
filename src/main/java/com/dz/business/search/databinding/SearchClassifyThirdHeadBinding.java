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
 * Base binding for R.layout.search_classify_third_head: the views its callers read.
 */
public abstract class SearchClassifyThirdHeadBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvCategory;

    public SearchClassifyThirdHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzTextView tvCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCategory = tvCategory;
    }

    @NonNull
    public static SearchClassifyThirdHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchClassifyThirdHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchClassifyThirdHeadBinding>inflateInternal(inflater, R.layout.search_classify_third_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchClassifyThirdHeadBinding bind(@NonNull View view) {
        return (SearchClassifyThirdHeadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_classify_third_head);
    }
}
