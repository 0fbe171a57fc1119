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
 * Base binding for R.layout.search_home_rec_book_item2. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class SearchHomeRecBookItem2Binding extends ViewDataBinding {
    public SearchHomeRecBookItem2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SearchHomeRecBookItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHomeRecBookItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchHomeRecBookItem2Binding>inflateInternal(inflater, R.layout.search_home_rec_book_item2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchHomeRecBookItem2Binding bind(@NonNull View view) {
        return (SearchHomeRecBookItem2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_home_rec_book_item2);
    }
}
