package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;


/**
 * Base binding for R.layout.personal_comp_flashlight_button: the views the code reads.
 */
public abstract class PersonalCompFlashlightButtonBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivFlashlight;

    @NonNull
    public final DzTextView tvFlashlight;

    public PersonalCompFlashlightButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivFlashlight, DzTextView tvFlashlight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlashlight = ivFlashlight;
        this.tvFlashlight = tvFlashlight;
    }

    @NonNull
    public static PersonalCompFlashlightButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalCompFlashlightButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalCompFlashlightButtonBinding>inflateInternal(inflater, R.layout.personal_comp_flashlight_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCompFlashlightButtonBinding bind(@NonNull View view) {
        return (PersonalCompFlashlightButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_comp_flashlight_button);
    }
}
