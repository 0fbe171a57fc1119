/*
 * Gives typed access to the loading detail card layout: a ConstraintLayout, an icon, a title
 * TextView and two DzView fields named tvTitleLeft and tvTitleRight. The static bind and inflate
 * methods tie instances to R.layout.music_comp_loading_detail_card. The overloads without a
 * component use DataBindingUtil's default one and delegate to the deprecated overloads that take
 * it explicitly. The subclass passes in the views it has located, and the final fields hold them
 * from then on.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzView;

public abstract class MusicCompLoadingDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DzView tvTitleLeft;

  @NonNull
  public final DzView tvTitleRight;

  /**
   * Stores the five views from the subclass. tvTitleLeft and tvTitleRight are typed DzView, not
   * TextView, so no text methods are available through them.
   */
  public MusicCompLoadingDetailCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl, ImageView ivIcon, TextView tvTitle,
      DzView tvTitleLeft, DzView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static MusicCompLoadingDetailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicCompLoadingDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicCompLoadingDetailCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind for this layout id is cast to this type.
    return (MusicCompLoadingDetailCardBinding)bind(component, view, R.layout.music_comp_loading_detail_card);
  }

  @Deprecated
  @NonNull
  public static MusicCompLoadingDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding.
    return (MusicCompLoadingDetailCardBinding)inflateInternal(inflater, R.layout.music_comp_loading_detail_card, root, attachToRoot, component);
  }

  @NonNull
  public static MusicCompLoadingDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicCompLoadingDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the inflated card without parent layout parameters.
    return (MusicCompLoadingDetailCardBinding)inflateInternal(inflater, R.layout.music_comp_loading_detail_card, null, false, component);
  }
}
