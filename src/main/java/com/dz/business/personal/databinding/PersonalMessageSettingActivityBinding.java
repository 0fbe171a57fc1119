package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import android.view.View;
import android.widget.LinearLayout;
import com.dz.business.personal.ui.widget.SettingItem3;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_message_setting_activity: the views the code reads.
 */
public abstract class PersonalMessageSettingActivityBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvTitle;

    @NonNull
    public final SettingItem3 layoutContinuousPlay;

    @NonNull
    public final View lineContinuousPlay;

    @NonNull
    public final SettingItem3 layoutVipToFree;

    @NonNull
    public final View lineVipToFree;

    @NonNull
    public final SettingItem3 layoutSignIn;

    @NonNull
    public final View lineLayoutSignIn;

    @NonNull
    public final SettingItem3 layoutVoiceSwitch;

    @NonNull
    public final SettingItem3 layoutDramaReservation;

    public PersonalMessageSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvTitle, SettingItem3 layoutContinuousPlay, View lineContinuousPlay, SettingItem3 layoutVipToFree, View lineVipToFree, SettingItem3 layoutSignIn, View lineLayoutSignIn, SettingItem3 layoutVoiceSwitch, SettingItem3 layoutDramaReservation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.layoutContinuousPlay = layoutContinuousPlay;
        this.lineContinuousPlay = lineContinuousPlay;
        this.layoutVipToFree = layoutVipToFree;
        this.lineVipToFree = lineVipToFree;
        this.layoutSignIn = layoutSignIn;
        this.lineLayoutSignIn = lineLayoutSignIn;
        this.layoutVoiceSwitch = layoutVoiceSwitch;
        this.layoutDramaReservation = layoutDramaReservation;
    }

    @NonNull
    public static PersonalMessageSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMessageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalMessageSettingActivityBinding>inflateInternal(inflater, R.layout.personal_message_setting_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalMessageSettingActivityBinding bind(@NonNull View view) {
        return (PersonalMessageSettingActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_message_setting_activity);
    }
}
