package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

/**
 * Holds the views of theatre_activity_rank that its page reads.
 */
public abstract class TheatreActivityRankBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.business.base.view.DzTitleBar top;

  @NonNull
  public final com.dz.foundation.ui.view.recycler.DzRecyclerView rv;

  public TheatreActivityRankBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.business.base.view.DzTitleBar top, com.dz.foundation.ui.view.recycler.DzRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.top = top;
    this.rv = rv;
  }

  @NonNull
  public static TheatreActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheatreActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TheatreActivityRankBinding>inflateInternal(inflater, R.layout.theatre_activity_rank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TheatreActivityRankBinding bind(@NonNull View view) {
    return (TheatreActivityRankBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_activity_rank);
  }
}
