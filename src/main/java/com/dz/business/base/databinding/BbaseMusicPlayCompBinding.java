/*
 * Holds typed references to the three views of the bbase_music_play_comp layout: a
 * SpinningArcView, an ImageView and a LottieAnimationView. It offers static bind and inflate entry
 * points that all end in ViewDataBinding.bind or inflateInternal with
 * R.layout.bbase_music_play_comp. The overloads without a component fill it in with
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads.
 */
package com.dz.business.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.base.R;
import com.dz.business.base.ui.SpinningArcView;

public abstract class BbaseMusicPlayCompBinding extends ViewDataBinding {
  @NonNull
  public final SpinningArcView arcLoading;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Fields are assigned positionally from these arguments, so callers must pass the three views in
   * exactly this order.
   */
  public BbaseMusicPlayCompBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinningArcView arcLoading, ImageView iv, LottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcLoading = arcLoading;
    this.iv = iv;
    this.lottieView = lottieView;
  }

  /**
   * The view must be the root of a bbase_music_play_comp layout, or the cast in the two-argument
   * overload fails.
   */
  public static BbaseMusicPlayCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root the inflated view is added to root; a null root
   * leaves it detached.
   */
  @NonNull
  public static BbaseMusicPlayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BbaseMusicPlayCompBinding bind(@NonNull View view, @Nullable Object component) {
    return (BbaseMusicPlayCompBinding)bind(component, view, R.layout.bbase_music_play_comp);
  }

  @Deprecated
  @NonNull
  public static BbaseMusicPlayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BbaseMusicPlayCompBinding)inflateInternal(inflater, R.layout.bbase_music_play_comp, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller attaches getRoot()
   * where needed.
   */
  @NonNull
  public static BbaseMusicPlayCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BbaseMusicPlayCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BbaseMusicPlayCompBinding)inflateInternal(inflater, R.layout.bbase_music_play_comp, null, false, component);
  }
}
