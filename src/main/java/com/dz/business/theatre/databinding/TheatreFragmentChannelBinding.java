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
 * Holds the views of theatre_fragment_channel that its page reads.
 */
public abstract class TheatreFragmentChannelBinding extends ViewDataBinding {
  @NonNull
  public final com.dz.foundation.ui.view.recycler.DzRecyclerView rvContent;

  public TheatreFragmentChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dz.foundation.ui.view.recycler.DzRecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
  }

  @NonNull
  public static TheatreFragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheatreFragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TheatreFragmentChannelBinding>inflateInternal(inflater, R.layout.theatre_fragment_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TheatreFragmentChannelBinding bind(@NonNull View view) {
    return (TheatreFragmentChannelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_fragment_channel);
  }
}
