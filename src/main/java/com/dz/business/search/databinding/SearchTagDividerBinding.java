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
 * Base binding for R.layout.search_tag_divider. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class SearchTagDividerBinding extends ViewDataBinding {
    public SearchTagDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SearchTagDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTagDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchTagDividerBinding>inflateInternal(inflater, R.layout.search_tag_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchTagDividerBinding bind(@NonNull View view) {
        return (SearchTagDividerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_tag_divider);
    }
}
