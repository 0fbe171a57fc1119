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
 * Base binding for R.layout.search_audio_book_double_item_comp: the views its callers read.
 */
public abstract class SearchAudioBookDoubleItemCompBinding extends ViewDataBinding {
    @NonNull
    public final com.dz.foundation.ui.widget.DzConstraintLayout clRoot;

    @NonNull
    public final com.dz.foundation.ui.widget.DzImageView ivCover;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvBookName;

    @NonNull
    public final com.dz.foundation.ui.widget.DzTextView tvIntroduction;

    public SearchAudioBookDoubleItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.widget.DzConstraintLayout clRoot, com.dz.foundation.ui.widget.DzImageView ivCover, com.dz.foundation.ui.widget.DzTextView tvBookName, com.dz.foundation.ui.widget.DzTextView tvIntroduction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
        this.tvIntroduction = tvIntroduction;
    }

    @NonNull
    public static SearchAudioBookDoubleItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAudioBookDoubleItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchAudioBookDoubleItemCompBinding>inflateInternal(inflater, R.layout.search_audio_book_double_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchAudioBookDoubleItemCompBinding bind(@NonNull View view) {
        return (SearchAudioBookDoubleItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_audio_book_double_item_comp);
    }
}
