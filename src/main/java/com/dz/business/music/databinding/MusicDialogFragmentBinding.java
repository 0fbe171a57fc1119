/*
 * Wraps the music dialog fragment layout, whose only exposed view is a DzRecyclerView. The inflate
 * overloads share one path into inflateInternal with the fragment layout resource, and the shorter
 * ones supply DataBindingUtil's default component. The bind methods wrap a view already inflated
 * from that layout. The recycler view reference is final and set once in the constructor.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;

public abstract class MusicDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DzRecyclerView rv;

  public MusicDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static MusicDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicDialogFragmentBinding>inflateInternal(inflater, R.layout.music_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MusicDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicDialogFragmentBinding>inflateInternal(inflater, R.layout.music_dialog_fragment, null, false, component);
  }

  public static MusicDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build, and the result is cast to this
    // type.
    return (MusicDialogFragmentBinding)bind(component, view, R.layout.music_dialog_fragment);
  }
}
