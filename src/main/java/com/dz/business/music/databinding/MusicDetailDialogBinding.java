/*
 * Gives typed access to the music detail dialog layout: a DzConstraintLayout container, a top
 * image, a top touch view, a DzTabBar and a ViewPager2. Each inflate overload resolves to
 * inflateInternal with the dialog layout resource, and the shorter overloads fill in
 * DataBindingUtil's default component. The bind methods instead wrap a view tree already inflated
 * from that layout. The views are assigned once in the constructor and the fields are final, so a
 * binding always refers to the same views.
 */
package com.dz.business.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dz.business.music.R;
import com.dz.foundation.ui.view.tabbar.DzTabBar;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzView;

public abstract class MusicDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout container;

  @NonNull
  public final DzImageView ivTop;

  @NonNull
  public final DzTabBar tabBar;

  @NonNull
  public final DzView topTouch;

  @NonNull
  public final ViewPager2 vp;

  public MusicDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzConstraintLayout container, DzImageView ivTop, DzTabBar tabBar, DzView topTouch,
      ViewPager2 vp) {
    // The parent records the root and the local field count before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivTop = ivTop;
    this.tabBar = tabBar;
    this.topTouch = topTouch;
    this.vp = vp;
  }

  @NonNull
  public static MusicDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicDetailDialogBinding>inflateInternal(inflater, R.layout.music_detail_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MusicDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<MusicDetailDialogBinding>inflateInternal(inflater, R.layout.music_detail_dialog, null, false, component);
  }

  public static MusicDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates with the dialog layout id, which selects the matching binding class.
    return (MusicDetailDialogBinding)bind(component, view, R.layout.music_detail_dialog);
  }
}
