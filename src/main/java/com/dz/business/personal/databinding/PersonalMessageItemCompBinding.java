package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_message_item_comp: the views its page reads.
 */
public abstract class PersonalMessageItemCompBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView comment;

    @NonNull
    public final DzImageView ivCover;

    @NonNull
    public final DzFrameLayout ivCoverLayout;

    @NonNull
    public final DzTextView name;

    @NonNull
    public final DzTextView reply;

    @NonNull
    public final DzTextView time;

    public PersonalMessageItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView comment, DzImageView ivCover, DzFrameLayout ivCoverLayout, DzTextView name, DzTextView reply, DzTextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.ivCover = ivCover;
        this.ivCoverLayout = ivCoverLayout;
        this.name = name;
        this.reply = reply;
        this.time = time;
    }

    @NonNull
    public static PersonalMessageItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMessageItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalMessageItemCompBinding>inflateInternal(inflater, R.layout.personal_message_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalMessageItemCompBinding bind(@NonNull View view) {
        return (PersonalMessageItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_message_item_comp);
    }
}
