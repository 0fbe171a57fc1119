package com.dz.business.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.home.R;

/**
 * Base binding for R.layout.home_comp_drama_list_detail_item: the views its callers read.
 */
public abstract class HomeCompDramaListDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivChase;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivRank;

    @NonNull
    public final com.dz.business.base.ui.component.PlayLetLabelComp label;

    @NonNull
    public final com.dz.foundation.ui.widget.DzLinearLayout llChase;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvChase;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvDesc;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvMark;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvRank;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvUpdate;

    public HomeCompDramaListDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzImageView ivChase, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzImageView ivRank, com.dz.business.base.ui.component.PlayLetLabelComp label, com.dz.foundation.ui.widget.DzLinearLayout llChase, com.dz.foundation.ui.widget.DzTextView tvChase, com.dz.foundation.ui.widget.DzTextView tvDesc, com.dz.foundation.ui.widget.DzTextView tvMark, com.dz.foundation.ui.widget.DzTextView tvRank, com.dz.foundation.ui.widget.DzTextView tvTitle, com.dz.foundation.ui.widget.DzTextView tvUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChase = ivChase;
        this.ivCover = ivCover;
        this.ivRank = ivRank;
        this.label = label;
        this.llChase = llChase;
        this.tvChase = tvChase;
        this.tvDesc = tvDesc;
        this.tvMark = tvMark;
        this.tvRank = tvRank;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
    }

    @NonNull
    public static HomeCompDramaListDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCompDramaListDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeCompDramaListDetailItemBinding>inflateInternal(inflater, R.layout.home_comp_drama_list_detail_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeCompDramaListDetailItemBinding bind(@NonNull View view) {
        return (HomeCompDramaListDetailItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_comp_drama_list_detail_item);
    }
}
