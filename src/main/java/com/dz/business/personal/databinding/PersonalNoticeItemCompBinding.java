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
import com.dz.foundation.ui.widget.DzRelativeLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_notice_item_comp: the views its page reads.
 */
public abstract class PersonalNoticeItemCompBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivContentPic;

    @NonNull
    public final DzImageView ivPersonalNoticeIcon;

    @NonNull
    public final DzRelativeLayout rlContent;

    @NonNull
    public final DzTextView tvNoticeContent;

    @NonNull
    public final DzTextView tvNoticeTime;

    @NonNull
    public final DzTextView tvNoticeTitle;

    @NonNull
    public final DzTextView tvSubtitle;

    public PersonalNoticeItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivContentPic, DzImageView ivPersonalNoticeIcon, DzRelativeLayout rlContent, DzTextView tvNoticeContent, DzTextView tvNoticeTime, DzTextView tvNoticeTitle, DzTextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContentPic = ivContentPic;
        this.ivPersonalNoticeIcon = ivPersonalNoticeIcon;
        this.rlContent = rlContent;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTime = tvNoticeTime;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public static PersonalNoticeItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalNoticeItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalNoticeItemCompBinding>inflateInternal(inflater, R.layout.personal_notice_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalNoticeItemCompBinding bind(@NonNull View view) {
        return (PersonalNoticeItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_notice_item_comp);
    }
}
