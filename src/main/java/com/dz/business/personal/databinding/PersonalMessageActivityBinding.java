package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import androidx.viewpager2.widget.ViewPager2;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_message_activity: the views its page reads.
 */
public abstract class PersonalMessageActivityBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvTabLike;

    @NonNull
    public final DzTextView tvTabMessage;

    @NonNull
    public final DzTextView tvTabReply;

    @NonNull
    public final ViewPager2 viewPager;

    public PersonalMessageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvTabLike, DzTextView tvTabMessage, DzTextView tvTabReply, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTabLike = tvTabLike;
        this.tvTabMessage = tvTabMessage;
        this.tvTabReply = tvTabReply;
        this.viewPager = viewPager;
    }

    @NonNull
    public static PersonalMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalMessageActivityBinding>inflateInternal(inflater, R.layout.personal_message_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalMessageActivityBinding bind(@NonNull View view) {
        return (PersonalMessageActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_message_activity);
    }
}
