/*
 * Abstract view binding for the personal_style1_menu_view layout, holding 18 final view
 * references: a container, an icon and a label for each of six menu rows. The constructor receives
 * all of them in one fixed order and stores them once. The static inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it to
 * ViewDataBinding.bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overload that takes
 * one.
 */
package com.dz.business.styles.style1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.styles.style1.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class PersonalStyle1MenuViewBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it keeps the same view for the
   * binding's whole life.
   */
  @NonNull
  public final DzConstraintLayout itemCustomerService;

  @NonNull
  public final DzConstraintLayout itemMemberCenter;

  @NonNull
  public final DzConstraintLayout itemPersonalization;

  @NonNull
  public final DzConstraintLayout itemSystemSetting;

  @NonNull
  public final DzConstraintLayout itemTeenMode;

  @NonNull
  public final DzConstraintLayout itemViewingPreferences;

  @NonNull
  public final DzImageView ivCustomerService;

  @NonNull
  public final DzImageView ivMemberCenter;

  @NonNull
  public final DzImageView ivPersonalization;

  @NonNull
  public final DzImageView ivSystemSetting;

  @NonNull
  public final DzImageView ivTeenMode;

  @NonNull
  public final DzImageView ivViewingPreferences;

  @NonNull
  public final DzTextView tvCustomerService;

  @NonNull
  public final DzTextView tvMemberCenter;

  @NonNull
  public final DzTextView tvPersonalization;

  @NonNull
  public final DzTextView tvSystemSetting;

  @NonNull
  public final DzTextView tvTeenMode;

  @NonNull
  public final DzTextView tvViewingPreferences;

  /**
   * The parameter order is all containers, then all icons, then all labels, each in the row order
   * CustomerService, MemberCenter, Personalization, SystemSetting, TeenMode, ViewingPreferences.
   * Two swapped arguments of the same type would still compile but would bind the wrong views.
   */
  public PersonalStyle1MenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzConstraintLayout itemCustomerService, DzConstraintLayout itemMemberCenter,
      DzConstraintLayout itemPersonalization, DzConstraintLayout itemSystemSetting,
      DzConstraintLayout itemTeenMode, DzConstraintLayout itemViewingPreferences,
      DzImageView ivCustomerService, DzImageView ivMemberCenter, DzImageView ivPersonalization,
      DzImageView ivSystemSetting, DzImageView ivTeenMode, DzImageView ivViewingPreferences,
      DzTextView tvCustomerService, DzTextView tvMemberCenter, DzTextView tvPersonalization,
      DzTextView tvSystemSetting, DzTextView tvTeenMode, DzTextView tvViewingPreferences) {
    // _localFieldCount goes to the superclass before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCustomerService = itemCustomerService;
    this.itemMemberCenter = itemMemberCenter;
    this.itemPersonalization = itemPersonalization;
    this.itemSystemSetting = itemSystemSetting;
    this.itemTeenMode = itemTeenMode;
    this.itemViewingPreferences = itemViewingPreferences;
    this.ivCustomerService = ivCustomerService;
    this.ivMemberCenter = ivMemberCenter;
    this.ivPersonalization = ivPersonalization;
    this.ivSystemSetting = ivSystemSetting;
    this.ivTeenMode = ivTeenMode;
    this.ivViewingPreferences = ivViewingPreferences;
    this.tvCustomerService = tvCustomerService;
    this.tvMemberCenter = tvMemberCenter;
    this.tvPersonalization = tvPersonalization;
    this.tvSystemSetting = tvSystemSetting;
    this.tvTeenMode = tvTeenMode;
    this.tvViewingPreferences = tvViewingPreferences;
  }

  @NonNull
  public static PersonalStyle1MenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalStyle1MenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view has no parent and the
    // caller must add it to a container.
    return ViewDataBinding.<PersonalStyle1MenuViewBinding>inflateInternal(inflater, R.layout.personal_style1_menu_view, null, false, component);
  }

  @NonNull
  public static PersonalStyle1MenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalStyle1MenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the new view to root, so root must then be
    // non-null.
    return ViewDataBinding.<PersonalStyle1MenuViewBinding>inflateInternal(inflater, R.layout.personal_style1_menu_view, root, attachToRoot, component);
  }

  public static PersonalStyle1MenuViewBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalStyle1MenuViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the lookup returns the PersonalStyle1MenuViewBindingImpl that
    // DataBinderMapperImpl.getDataBinder builds for this layout's tag; a view with a different tag
    // makes that mapper throw IllegalArgumentException.
    return (PersonalStyle1MenuViewBinding)bind(component, view, R.layout.personal_style1_menu_view);
  }
}
