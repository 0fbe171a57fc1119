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
 * Base binding for R.layout.personal_my_feed_back_item_comp: the views the code reads.
 */
public abstract class PersonalMyFeedBackItemCompBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvTitle;

    @NonNull
    public final DzTextView tvTime;

    @NonNull
    public final DzTextView tvReplay;

    @NonNull
    public final DzImageView ivTips;

    public PersonalMyFeedBackItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvTitle, DzTextView tvTime, DzTextView tvReplay, DzImageView ivTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvReplay = tvReplay;
        this.ivTips = ivTips;
    }

    @NonNull
    public static PersonalMyFeedBackItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMyFeedBackItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalMyFeedBackItemCompBinding>inflateInternal(inflater, R.layout.personal_my_feed_back_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalMyFeedBackItemCompBinding bind(@NonNull View view) {
        return (PersonalMyFeedBackItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_my_feed_back_item_comp);
    }
}
