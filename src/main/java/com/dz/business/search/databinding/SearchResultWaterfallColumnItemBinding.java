package com.dz.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.R;

/**
 * Base binding for R.layout.search_result_waterfall_column_item: the views its callers read.
 */
public abstract class SearchResultWaterfallColumnItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout cl;

    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupOffSiteBook;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupSearchBenefit;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivBook;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivPlay;

    @NonNull
    public final com.dz.business.search.ui.component.SearchBookLabelComp label;

    @NonNull
    public final com.dz.foundation.ui.widget.DzLinearLayout llTags;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBenefit;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBtn;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvLeads;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvOffSiteBookBtn;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvOffSiteBookNum;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvPlayNum;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvReservationNum;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvReserveHint;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagOne;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagThree;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTagTwo;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitle;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTitleKoc;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView vPlayBg;

    @NonNull
    public final com.dz.foundation.ui.widget.DzView vReservationBg;

    public SearchResultWaterfallColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout cl, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, androidx.constraintlayout.widget.Group groupOffSiteBook, androidx.constraintlayout.widget.Group groupSearchBenefit, com.dz.foundation.ui.widget.DzImageView ivBook, com.dz.foundation.ui.widget.DzImageView ivPlay, com.dz.business.search.ui.component.SearchBookLabelComp label, com.dz.foundation.ui.widget.DzLinearLayout llTags, com.dz.foundation.ui.widget.DzTextView tvBenefit, com.dz.foundation.ui.widget.DzTextView tvBtn, com.dz.foundation.ui.widget.DzTextView tvLeads, com.dz.foundation.ui.widget.DzTextView tvOffSiteBookBtn, com.dz.foundation.ui.widget.DzTextView tvOffSiteBookNum, com.dz.foundation.ui.widget.DzTextView tvPlayNum, com.dz.foundation.ui.widget.DzTextView tvReservationNum, com.dz.foundation.ui.widget.DzTextView tvReserveHint, com.dz.foundation.ui.widget.DzTextView tvTagOne, com.dz.foundation.ui.widget.DzTextView tvTagThree, com.dz.foundation.ui.widget.DzTextView tvTagTwo, com.dz.foundation.ui.widget.DzTextView tvTitle, com.dz.foundation.ui.widget.DzTextView tvTitleKoc, com.dz.foundation.ui.widget.DzView vPlayBg, com.dz.foundation.ui.widget.DzView vReservationBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.clRoot = clRoot;
        this.groupOffSiteBook = groupOffSiteBook;
        this.groupSearchBenefit = groupSearchBenefit;
        this.ivBook = ivBook;
        this.ivPlay = ivPlay;
        this.label = label;
        this.llTags = llTags;
        this.tvBenefit = tvBenefit;
        this.tvBtn = tvBtn;
        this.tvLeads = tvLeads;
        this.tvOffSiteBookBtn = tvOffSiteBookBtn;
        this.tvOffSiteBookNum = tvOffSiteBookNum;
        this.tvPlayNum = tvPlayNum;
        this.tvReservationNum = tvReservationNum;
        this.tvReserveHint = tvReserveHint;
        this.tvTagOne = tvTagOne;
        this.tvTagThree = tvTagThree;
        this.tvTagTwo = tvTagTwo;
        this.tvTitle = tvTitle;
        this.tvTitleKoc = tvTitleKoc;
        this.vPlayBg = vPlayBg;
        this.vReservationBg = vReservationBg;
    }

    @NonNull
    public static SearchResultWaterfallColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultWaterfallColumnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchResultWaterfallColumnItemBinding>inflateInternal(inflater, R.layout.search_result_waterfall_column_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultWaterfallColumnItemBinding bind(@NonNull View view) {
        return (SearchResultWaterfallColumnItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_result_waterfall_column_item);
    }
}
