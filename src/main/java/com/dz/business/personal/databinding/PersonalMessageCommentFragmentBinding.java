package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_message_comment_fragment: the views its page reads.
 */
public abstract class PersonalMessageCommentFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DzSmartRefreshLayout refreshLayout;

    @NonNull
    public final DzRecyclerView rvMessage;

    @NonNull
    public final DzTextView tvEmpty;

    public PersonalMessageCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DzSmartRefreshLayout refreshLayout, DzRecyclerView rvMessage, DzTextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvMessage = rvMessage;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static PersonalMessageCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMessageCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalMessageCommentFragmentBinding>inflateInternal(inflater, R.layout.personal_message_comment_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalMessageCommentFragmentBinding bind(@NonNull View view) {
        return (PersonalMessageCommentFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_message_comment_fragment);
    }
}
