package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_notice_activity: the views its page reads.
 */
public abstract class PersonalNoticeActivityBinding extends ViewDataBinding {
    @NonNull
    public final DzRecyclerView rvNotice;

    @NonNull
    public final DzTextView tvEmpty;

    public PersonalNoticeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DzRecyclerView rvNotice, DzTextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNotice = rvNotice;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static PersonalNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalNoticeActivityBinding>inflateInternal(inflater, R.layout.personal_notice_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalNoticeActivityBinding bind(@NonNull View view) {
        return (PersonalNoticeActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_notice_activity);
    }
}
