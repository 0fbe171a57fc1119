package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.view.DzTitleBar;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

/**
 * Base binding for R.layout.personal_favourite_activity. It exposes the title bar and the
 * list, both non-null.
 */
public abstract class PersonalFavouriteActivityBinding extends ViewDataBinding {

    @NonNull
    public final DzTitleBar layoutTitle;

    @NonNull
    public final DzRecyclerView rvList;

    /**
     * _localFieldCount is the number of observed fields. The subclass passes 0 because nothing in
     * the layout is observed.
     */
    public PersonalFavouriteActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DzTitleBar layoutTitle, DzRecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.rvList = rvList;
    }

    @NonNull
    public static PersonalFavouriteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates unattached, with a null parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalFavouriteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. It still returns this
        // binding, not the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalFavouriteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here, so the layout id is fixed to
        // personal_favourite_activity.
        return ViewDataBinding.<PersonalFavouriteActivityBinding>inflateInternal(inflater, R.layout.personal_favourite_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonalFavouriteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PersonalFavouriteActivityBinding>inflateInternal(inflater, R.layout.personal_favourite_activity, null, false, component);
    }

    /**
     * The view must be the root of this layout, because the result is cast to
     * PersonalFavouriteActivityBinding.
     */
    public static PersonalFavouriteActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalFavouriteActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PersonalFavouriteActivityBinding)bind(component, view, R.layout.personal_favourite_activity);
    }
}
