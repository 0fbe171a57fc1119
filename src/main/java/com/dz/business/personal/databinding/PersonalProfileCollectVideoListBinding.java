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

/**
 * Base binding for R.layout.personal_profile_collect_video_list: the views the code reads.
 */
public abstract class PersonalProfileCollectVideoListBinding extends ViewDataBinding {
    @NonNull
    public final DzSmartRefreshLayout layoutRefresh;

    @NonNull
    public final DzRecyclerView recyclerView;

    public PersonalProfileCollectVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, DzSmartRefreshLayout layoutRefresh, DzRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRefresh = layoutRefresh;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PersonalProfileCollectVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalProfileCollectVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalProfileCollectVideoListBinding>inflateInternal(inflater, R.layout.personal_profile_collect_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalProfileCollectVideoListBinding bind(@NonNull View view) {
        return (PersonalProfileCollectVideoListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_profile_collect_video_list);
    }
}
