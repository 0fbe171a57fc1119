/*
 * Declares the thirty view fields of the settings screen and the static inflate and bind entry
 * points for personal_setting_activity. Rows come as SettingItem1, SettingItem2 or SettingItem3
 * widgets, next to plain View dividers, a title bar and one text view. The concrete subclass finds
 * them in the inflated tree and passes them to the constructor, which stores each in its final
 * field. Callers get an instance only through inflate or bind, which route through inflateInternal
 * or the base bind with this layout id and use DataBindingUtil's default component when none is
 * given.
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

import com.dz.business.base.view.DzTitleBar;
import com.dz.business.personal.ui.widget.SettingItem1;
import com.dz.business.personal.ui.widget.SettingItem2;
import com.dz.business.personal.ui.widget.SettingItem3;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_setting_activity. Every view below is non-null once
 * constructed and is reached through these final fields.
 */
public abstract class PersonalSettingActivityBinding extends ViewDataBinding {

    /**
     * Dividers are typed as plain View, so only View methods such as setVisibility are available
     * on them without a cast.
     */
    @NonNull
    public final View dividerCustomerService;

    @NonNull
    public final View dividerFontSetting;

    @NonNull
    public final View dividerMessage;

    @NonNull
    public final View dividerPrivacySetting;

    @NonNull
    public final View dividerShortVideoAutoNext;

    @NonNull
    public final View dividerSpeedSetting;

    @NonNull
    public final View dividerTeen;

    @NonNull
    public final View dividerThemeFollowSystem;

    /**
     * Both item-prefixed and layout-prefixed rows use SettingItem1; the name prefix does not tell
     * the widget class.
     */
    @NonNull
    public final SettingItem1 itemCustomerService;

    @NonNull
    public final SettingItem1 itemFontSetting;

    @NonNull
    public final SettingItem1 itemPersonalInfo;

    @NonNull
    public final SettingItem1 itemPrivacySetting;

    @NonNull
    public final SettingItem1 itemSpeedSetting;

    @NonNull
    public final SettingItem1 itemThirdShareInfo;

    @NonNull
    public final SettingItem1 layoutAbout;

    /**
     * This row is a SettingItem3, not a SettingItem1 like its neighbours, so code that handles
     * rows alike must account for both classes.
     */
    @NonNull
    public final SettingItem3 layoutAdRecommend;

    @NonNull
    public final SettingItem1 layoutCheckVersion;

    @NonNull
    public final SettingItem1 layoutClearCache;

    @NonNull
    public final SettingItem3 layoutContentRecommend;

    @NonNull
    public final SettingItem3 layoutDownloadFlow;

    /**
     * A DzTextView rather than a setting row, and a separate view from layoutLogout.
     */
    @NonNull
    public final DzTextView layoutLoginOut;

    /**
     * The only SettingItem2 on the screen.
     */
    @NonNull
    public final SettingItem2 layoutLogout;

    @NonNull
    public final SettingItem1 layoutMessage;

    /**
     * One of the seven SettingItem3 rows, alongside layoutAdRecommend, layoutContentRecommend,
     * layoutDownloadFlow, layoutShortVideoAutoNext, layoutThemeFollowSystem and layoutUseCellalar.
     */
    @NonNull
    public final SettingItem3 layoutPipSwitch;

    @NonNull
    public final SettingItem3 layoutShortVideoAutoNext;

    @NonNull
    public final SettingItem1 layoutTeen;

    @NonNull
    public final SettingItem3 layoutThemeFollowSystem;

    @NonNull
    public final SettingItem3 layoutUseCellalar;

    /**
     * Holds a DzTitleBar, not a text view, despite the tv prefix.
     */
    @NonNull
    public final DzTitleBar tvTitle;

    /**
     * A plain View like the divider-prefixed fields above.
     */
    @NonNull
    public final View useCellalarDivider;

    public PersonalSettingActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View dividerCustomerService, View dividerFontSetting,
            View dividerMessage, View dividerPrivacySetting, View dividerShortVideoAutoNext,
            View dividerSpeedSetting, View dividerTeen, View dividerThemeFollowSystem,
            SettingItem1 itemCustomerService, SettingItem1 itemFontSetting,
            SettingItem1 itemPersonalInfo, SettingItem1 itemPrivacySetting,
            SettingItem1 itemSpeedSetting, SettingItem1 itemThirdShareInfo,
            SettingItem1 layoutAbout, SettingItem3 layoutAdRecommend,
            SettingItem1 layoutCheckVersion, SettingItem1 layoutClearCache,
            SettingItem3 layoutContentRecommend, SettingItem3 layoutDownloadFlow,
            DzTextView layoutLoginOut, SettingItem2 layoutLogout, SettingItem1 layoutMessage,
            SettingItem3 layoutPipSwitch, SettingItem3 layoutShortVideoAutoNext,
            SettingItem1 layoutTeen, SettingItem3 layoutThemeFollowSystem,
            SettingItem3 layoutUseCellalar, DzTitleBar tvTitle, View useCellalarDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerCustomerService = dividerCustomerService;
        this.dividerFontSetting = dividerFontSetting;
        this.dividerMessage = dividerMessage;
        this.dividerPrivacySetting = dividerPrivacySetting;
        this.dividerShortVideoAutoNext = dividerShortVideoAutoNext;
        this.dividerSpeedSetting = dividerSpeedSetting;
        this.dividerTeen = dividerTeen;
        this.dividerThemeFollowSystem = dividerThemeFollowSystem;
        this.itemCustomerService = itemCustomerService;
        this.itemFontSetting = itemFontSetting;
        this.itemPersonalInfo = itemPersonalInfo;
        this.itemPrivacySetting = itemPrivacySetting;
        this.itemSpeedSetting = itemSpeedSetting;
        this.itemThirdShareInfo = itemThirdShareInfo;
        this.layoutAbout = layoutAbout;
        this.layoutAdRecommend = layoutAdRecommend;
        this.layoutCheckVersion = layoutCheckVersion;
        this.layoutClearCache = layoutClearCache;
        this.layoutContentRecommend = layoutContentRecommend;
        this.layoutDownloadFlow = layoutDownloadFlow;
        this.layoutLoginOut = layoutLoginOut;
        this.layoutLogout = layoutLogout;
        this.layoutMessage = layoutMessage;
        this.layoutPipSwitch = layoutPipSwitch;
        this.layoutShortVideoAutoNext = layoutShortVideoAutoNext;
        this.layoutTeen = layoutTeen;
        this.layoutThemeFollowSystem = layoutThemeFollowSystem;
        this.layoutUseCellalar = layoutUseCellalar;
        this.tvTitle = tvTitle;
        this.useCellalarDivider = useCellalarDivider;
    }

    @NonNull
    public static PersonalSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the screen joins root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding registered for personal_setting_activity, assumed by
        // the type argument to be this class.
        return ViewDataBinding.<PersonalSettingActivityBinding>inflateInternal(inflater, R.layout.personal_setting_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonalSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the overload above with a null parent and attachToRoot false.
        return ViewDataBinding.<PersonalSettingActivityBinding>inflateInternal(inflater, R.layout.personal_setting_activity, null, false, component);
    }

    public static PersonalSettingActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalSettingActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view is the root of personal_setting_activity; a view from
        // another layout yields a different binding class or none.
        return (PersonalSettingActivityBinding)bind(component, view, R.layout.personal_setting_activity);
    }
}
