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
 * Base binding for R.layout.search_home_rec_book_list1_comp. No code in the tree reads a view of it yet, so it holds none.
 */
public abstract class SearchHomeRecBookList1CompBinding extends ViewDataBinding {
    public SearchHomeRecBookList1CompBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SearchHomeRecBookList1CompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHomeRecBookList1CompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchHomeRecBookList1CompBinding>inflateInternal(inflater, R.layout.search_home_rec_book_list1_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchHomeRecBookList1CompBinding bind(@NonNull View view) {
        return (SearchHomeRecBookList1CompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_home_rec_book_list1_comp);
    }
}
