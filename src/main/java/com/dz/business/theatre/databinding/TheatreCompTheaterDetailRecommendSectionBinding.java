package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Base binding for R.layout.theatre_comp_theater_detail_recommend_section: the section title over the recommended dramas.
 */
public abstract class TheatreCompTheaterDetailRecommendSectionBinding extends ViewDataBinding {

    @NonNull
    public final DzTextView tvTitle;
    @NonNull
    public final DzRecyclerView rv;

    public TheatreCompTheaterDetailRecommendSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DzTextView tvTitle, DzRecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.rv = rv;
    }

    @NonNull
    public static TheatreCompTheaterDetailRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TheatreCompTheaterDetailRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TheatreCompTheaterDetailRecommendSectionBinding>inflateInternal(inflater, R.layout.theatre_comp_theater_detail_recommend_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TheatreCompTheaterDetailRecommendSectionBinding bind(@NonNull View view) {
        return (TheatreCompTheaterDetailRecommendSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_comp_theater_detail_recommend_section);
    }
}
