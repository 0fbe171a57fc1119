package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_category_item: the views the code reads.
 */
public abstract class PersonalCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvName;

    public PersonalCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static PersonalCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalCategoryItemBinding>inflateInternal(inflater, R.layout.personal_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCategoryItemBinding bind(@NonNull View view) {
        return (PersonalCategoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_category_item);
    }
}
