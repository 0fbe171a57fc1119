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
 * Base binding for R.layout.search_associate_item_comp_v2. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class SearchAssociateItemCompV2Binding extends ViewDataBinding {
    public SearchAssociateItemCompV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SearchAssociateItemCompV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAssociateItemCompV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchAssociateItemCompV2Binding>inflateInternal(inflater, R.layout.search_associate_item_comp_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchAssociateItemCompV2Binding bind(@NonNull View view) {
        return (SearchAssociateItemCompV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_associate_item_comp_v2);
    }
}
