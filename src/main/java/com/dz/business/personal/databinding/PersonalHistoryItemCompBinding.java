package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import android.widget.LinearLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_history_item_comp: the views the code reads.
 */
public abstract class PersonalHistoryItemCompBinding extends ViewDataBinding {
    @NonNull
    public final DzImageView ivCover;

    @NonNull
    public final DzTextView tvBookName;

    @NonNull
    public final DzTextView tvCharacterHistory;

    @NonNull
    public final LinearLayout llFavorite;

    @NonNull
    public final DzImageView ivFavorite;

    @NonNull
    public final DzTextView tvFavorite;

    public PersonalHistoryItemCompBinding(Object _bindingComponent, View _root, int _localFieldCount, DzImageView ivCover, DzTextView tvBookName, DzTextView tvCharacterHistory, LinearLayout llFavorite, DzImageView ivFavorite, DzTextView tvFavorite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
        this.tvCharacterHistory = tvCharacterHistory;
        this.llFavorite = llFavorite;
        this.ivFavorite = ivFavorite;
        this.tvFavorite = tvFavorite;
    }

    @NonNull
    public static PersonalHistoryItemCompBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalHistoryItemCompBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalHistoryItemCompBinding>inflateInternal(inflater, R.layout.personal_history_item_comp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalHistoryItemCompBinding bind(@NonNull View view) {
        return (PersonalHistoryItemCompBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_history_item_comp);
    }
}
