package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.personal_profile_novel_list_item: the views the code reads.
 */
public abstract class PersonalProfileNovelListItemBinding extends ViewDataBinding {
    @NonNull
    public final DzTextView tvName;

    @NonNull
    public final DzTextView tvDesc;

    public PersonalProfileNovelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, DzTextView tvName, DzTextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static PersonalProfileNovelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalProfileNovelListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalProfileNovelListItemBinding>inflateInternal(inflater, R.layout.personal_profile_novel_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalProfileNovelListItemBinding bind(@NonNull View view) {
        return (PersonalProfileNovelListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_profile_novel_list_item);
    }
}
