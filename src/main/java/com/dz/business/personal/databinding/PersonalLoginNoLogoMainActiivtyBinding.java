package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dz.business.personal.ui.component.LoginNoLogoPanelComp;

/**
 * Base binding for R.layout.personal_login_no_logo_main_actiivty: the views the code reads.
 */
public abstract class PersonalLoginNoLogoMainActiivtyBinding extends ViewDataBinding {

    @NonNull
    public final View viewBorder;

    @NonNull
    public final LinearLayout layoutMainLogin;

    @NonNull
    public final TextView tvRewardTips;

    @NonNull
    public final LoginNoLogoPanelComp layoutOtherLogin;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final LinearLayout layoutPolicy;

    @NonNull
    public final ImageView cbProtocol;

    public PersonalLoginNoLogoMainActiivtyBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewBorder, LinearLayout layoutMainLogin, TextView tvRewardTips, LoginNoLogoPanelComp layoutOtherLogin, TextView tvProtocol, LinearLayout layoutPolicy, ImageView cbProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewBorder = viewBorder;
        this.layoutMainLogin = layoutMainLogin;
        this.tvRewardTips = tvRewardTips;
        this.layoutOtherLogin = layoutOtherLogin;
        this.tvProtocol = tvProtocol;
        this.layoutPolicy = layoutPolicy;
        this.cbProtocol = cbProtocol;
    }

    @NonNull
    public static PersonalLoginNoLogoMainActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalLoginNoLogoMainActiivtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalLoginNoLogoMainActiivtyBinding>inflateInternal(inflater, R.layout.personal_login_no_logo_main_actiivty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalLoginNoLogoMainActiivtyBinding bind(@NonNull View view) {
        return (PersonalLoginNoLogoMainActiivtyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_login_no_logo_main_actiivty);
    }
}
