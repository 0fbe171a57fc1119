/*
 * Declares the typed views of a speed option row and the static entry points that create a binding
 * for personal_item_speed. Every inflate overload ends in inflateInternal with that layout id, and
 * every bind overload ends in the base bind with the same id. Overloads without a component
 * argument fill in DataBindingUtil's default component, so callers normally need only the inflater
 * or the view.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_item_speed. It holds the views that carry ids in that layout,
 * and all of them are non-null after construction.
 */
public abstract class PersonalItemSpeedBinding extends ViewDataBinding {

    @NonNull
    public final DzConstraintLayout clSpeedItem;

    @NonNull
    public final DzImageView ivCheck;

    @NonNull
    public final DzTextView tvSpeedLabel;

    /**
     * The concrete subclass finds the three views in the inflated tree and passes them here;
     * _localFieldCount tells the base how many observable fields to track, and the subclass passes
     * 0.
     */
    public PersonalItemSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DzConstraintLayout clSpeedItem, DzImageView ivCheck, DzTextView tvSpeedLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSpeedItem = clSpeedItem;
        this.ivCheck = ivCheck;
        this.tvSpeedLabel = tvSpeedLabel;
    }

    @NonNull
    public static PersonalItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload below, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // params and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, which the
        // type argument assumes is this class.
        return ViewDataBinding.<PersonalItemSpeedBinding>inflateInternal(inflater, R.layout.personal_item_speed, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonalItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PersonalItemSpeedBinding>inflateInternal(inflater, R.layout.personal_item_speed, null, false, component);
    }

    public static PersonalItemSpeedBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; no inflation happens here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalItemSpeedBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view really came from personal_item_speed.
        return (PersonalItemSpeedBinding)bind(component, view, R.layout.personal_item_speed);
    }
}
