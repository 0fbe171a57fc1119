/*
 * Gives typed access to the nine views of the personal_history_home_activity layout, each held in
 * a public final field set once in the constructor. The static inflate and bind methods create an
 * instance, with the short overloads passing DataBindingUtil's default component on to the
 * deprecated overloads. Those overloads pass the layout resource to ViewDataBinding.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dz.foundation.ui.view.tabbar.DzTabBar;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * <p>Databinding类</p>
 *
 */
public abstract class PersonalHistoryHomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzImageView ivEditAction;

  @NonNull
  public final DzFrameLayout layoutBack;

  @NonNull
  public final DzLinearLayout layoutEditAction;

  @NonNull
  public final DzConstraintLayout layoutTitle;

  @NonNull
  public final DzTabBar tabBar;

  @NonNull
  public final DzTextView tvEditAction;

  @NonNull
  public final DzTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public PersonalHistoryHomeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivBack, DzImageView ivEditAction,
      DzFrameLayout layoutBack, DzLinearLayout layoutEditAction, DzConstraintLayout layoutTitle,
      DzTabBar tabBar, DzTextView tvEditAction, DzTextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEditAction = ivEditAction;
    this.layoutBack = layoutBack;
    this.layoutEditAction = layoutEditAction;
    this.layoutTitle = layoutTitle;
    this.tabBar = tabBar;
    this.tvEditAction = tvEditAction;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * When attachToRoot is true, the inflated layout becomes a child of root. A null root with false
   * yields a detached tree.
   */
  @NonNull
  public static PersonalHistoryHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalHistoryHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalHistoryHomeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, passing this layout's resource id to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<PersonalHistoryHomeActivityBinding>inflateInternal(inflater, R.layout.personal_history_home_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalHistoryHomeActivityBinding>inflateInternal(inflater, R.layout.personal_history_home_activity, null, false, component);
  }

  @Deprecated
  public static PersonalHistoryHomeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind takes the component first, then the view, then the layout id. Its result is
    // cast to this type.
    return (PersonalHistoryHomeActivityBinding)bind(component, view, R.layout.personal_history_home_activity);
  }
}
