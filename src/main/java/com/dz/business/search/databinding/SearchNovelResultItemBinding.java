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
 * Base binding for R.layout.search_novel_result_item: the views its callers read.
 */
public abstract class SearchNovelResultItemBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivBook;

    @NonNull
    public final com.dz.business.base.ui.component.AudioBookPlayLetLabelComp label;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvDesc;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvMark;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvName;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvScore;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvTags;

    public SearchNovelResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, com.dz.foundation.ui.widget.DzImageView ivBook, com.dz.business.base.ui.component.AudioBookPlayLetLabelComp label, com.dz.foundation.ui.widget.DzTextView tvDesc, com.dz.foundation.ui.widget.DzTextView tvMark, com.dz.foundation.ui.widget.DzTextView tvName, com.dz.foundation.ui.widget.DzTextView tvScore, com.dz.foundation.ui.widget.DzTextView tvTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivBook = ivBook;
        this.label = label;
        this.tvDesc = tvDesc;
        this.tvMark = tvMark;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvTags = tvTags;
    }

    @NonNull
    public static SearchNovelResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchNovelResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchNovelResultItemBinding>inflateInternal(inflater, R.layout.search_novel_result_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchNovelResultItemBinding bind(@NonNull View view) {
        return (SearchNovelResultItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_novel_result_item);
    }
}
