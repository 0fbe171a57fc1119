/*
 * Exposes the playlist card layout as typed final fields: the root container, a cover image, a
 * play icon component, a label component and a title. Static factories either inflate the playlist
 * card layout or bind an existing view of it. The overloads without a component argument forward
 * DataBindingUtil's default component. The remaining overloads call the library's inflateInternal
 * or bind with this layout's resource id.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.ui.component.AudioBookPlayLetLabelComp;
import com.dz.business.bcommon.ui.MusicPlayImageComp;
import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzRoundImageView;

public abstract class MusicCompPlaylistCardBinding extends ViewDataBinding {
  /**
   * Named clRoot here, unlike the other bindings in this package, which call their container
   * clLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DzRoundImageView ivCover;

  @NonNull
  public final MusicPlayImageComp ivIcon;

  @NonNull
  public final AudioBookPlayLetLabelComp label;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is stored once in its final field. The label and icon are custom component types, so
   * the subclass must pass instances of those exact classes or its cast fails before this call
   * runs.
   */
  public MusicCompPlaylistCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, DzRoundImageView ivCover, MusicPlayImageComp ivIcon,
      AudioBookPlayLetLabelComp label, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.label = label;
    this.tvTitle = tvTitle;
  }

  public static MusicCompPlaylistCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompPlaylistCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (MusicCompPlaylistCardBinding)bind(component, view, R.layout.music_comp_playlist_card);
  }

  @Deprecated
  @NonNull
  public static MusicCompPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MusicCompPlaylistCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_playlist_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static MusicCompPlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicCompPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MusicCompPlaylistCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_comp_playlist_card, null, false, component);
  }
}
