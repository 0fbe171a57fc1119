package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import android.widget.LinearLayout;
import com.dz.business.base.view.DzTitleBar;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_my_account_activity: the views the code reads.
 */
public abstract class PersonalMyAccountActivityBinding extends ViewDataBinding {
    @NonNull
    public final DzTitleBar layoutTitle;

    @NonNull
    public final DzTextView tvKandianRechargedBalance;

    @NonNull
    public final DzTextView tvKandianRewardBalance;

    @NonNull
    public final DzTextView btnRecharge;

    @NonNull
    public final DzTextView itemRechargeRecords;

    @NonNull
    public final DzTextView itemKdGrantRecords;

    public PersonalMyAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTitleBar layoutTitle, DzTextView tvKandianRechargedBalance, DzTextView tvKandianRewardBalance, DzTextView btnRecharge, DzTextView itemRechargeRecords, DzTextView itemKdGrantRecords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.tvKandianRechargedBalance = tvKandianRechargedBalance;
        this.tvKandianRewardBalance = tvKandianRewardBalance;
        this.btnRecharge = btnRecharge;
        this.itemRechargeRecords = itemRechargeRecords;
        this.itemKdGrantRecords = itemKdGrantRecords;
    }

    @NonNull
    public static PersonalMyAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMyAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalMyAccountActivityBinding>inflateInternal(inflater, R.layout.personal_my_account_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalMyAccountActivityBinding bind(@NonNull View view) {
        return (PersonalMyAccountActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_my_account_activity);
    }
}
