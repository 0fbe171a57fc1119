/*
 * Abstract view-binding type for the home_dialog_follow_tip_comp layout, exposing its
 * DzConstraintLayout content root and DzTextView title as final fields. The static bind and
 * inflate overloads all resolve to ViewDataBinding's bind or inflateInternal with this layout id
 * and cast the result back to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). HomeDialogFollowTipCompBindingImpl supplies the two views
 * through the constructor.
 */
package com.dz.business.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.home.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class HomeDialogFollowTipCompBinding extends ViewDataBinding {
  @NonNull
  public final DzConstraintLayout contentRoot;

  @NonNull
  public final DzTextView tvTitle;

  public HomeDialogFollowTipCompBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout contentRoot, DzTextView tvTitle) {
    // The local field count comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.tvTitle = tvTitle;
  }

  public static HomeDialogFollowTipCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogFollowTipCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogFollowTipCompBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout rather than inflating a
    // new one.
    return (HomeDialogFollowTipCompBinding)bind(component, view, R.layout.home_dialog_follow_tip_comp);
  }

  @Deprecated
  @NonNull
  public static HomeDialogFollowTipCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomeDialogFollowTipCompBinding)inflateInternal(inflater, R.layout.home_dialog_follow_tip_comp, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDialogFollowTipCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogFollowTipCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached until a container adds it.
    return (HomeDialogFollowTipCompBinding)inflateInternal(inflater, R.layout.home_dialog_follow_tip_comp, null, false, component);
  }
}
