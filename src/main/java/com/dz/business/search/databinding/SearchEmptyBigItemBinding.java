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
 * Base binding for R.layout.search_empty_big_item: the views its callers read.
 */
public abstract class SearchEmptyBigItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout llEmptyNovel;

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout llEmptyTheatre;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBtnTheatre;

    public SearchEmptyBigItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout llEmptyNovel, com.dz.foundation.ui.widget.DzConstraintLayout llEmptyTheatre, com.dz.foundation.ui.widget.DzTextView tvBtnTheatre) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmptyNovel = llEmptyNovel;
        this.llEmptyTheatre = llEmptyTheatre;
        this.tvBtnTheatre = tvBtnTheatre;
    }

    @NonNull
    public static SearchEmptyBigItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchEmptyBigItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchEmptyBigItemBinding>inflateInternal(inflater, R.layout.search_empty_big_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchEmptyBigItemBinding bind(@NonNull View view) {
        return (SearchEmptyBigItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_empty_big_item);
    }
}
