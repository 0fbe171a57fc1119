/*
 * Gives typed access to the views of the personal_fragment_2 layout, one public final field per
 * view, each assigned once in the constructor and never changed afterwards.
 * PersonalFragment2BindingImpl finds every view in the inflated tree and passes it to the
 * constructor, so callers obtain an instance through the static inflate and bind methods. The
 * short overloads pass DataBindingUtil's default component on to the deprecated overloads. Those
 * overloads hand the layout resource to ViewDataBinding, which builds the binding. No binding
 * variables are declared here, so after creation a caller only reads the view fields.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dz.business.base.ui.refresh.DzSmartRefreshLayout;
import com.dz.business.base.view.HorizontalScrollProgressBar;
import com.dz.business.personal.ui.component.PersonalHeaderComp;
import com.dz.business.personal.ui.widget.OperationBanner;
import com.dz.business.personal.ui.widget.PersonalHeaderLayout;
import com.dz.business.personal.ui.widget.SettingItem5;
import com.dz.business.personal.ui.widget.SettingItem6;
import com.dz.foundation.ui.view.tabbar.DzTabBar;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.foundation.ui.widget.DzView;

/**
 * <p>Databinding类</p>
 *
 */
public abstract class PersonalFragment2Binding extends ViewDataBinding {
  @NonNull
  public final PersonalHeaderLayout appbar;

  @NonNull
  public final OperationBanner bannerOperation;

  @NonNull
  public final DzTextView btnEditEnter;

  @NonNull
  public final DzTextView btnEditExit;

  @NonNull
  public final DzImageView btnScanQrcode;

  @NonNull
  public final DzImageView btnThemeSwitch;

  @NonNull
  public final DzConstraintLayout clCollapseHeader;

  @NonNull
  public final View containerBkg;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerEdit;

  @NonNull
  public final DzTextView editViewMask;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references, so one call can show or hide the content tab bar views together.
   */
  @NonNull
  public final Group groupContentTabBar;

  /**
   * Like groupContentTabBar, a Group whose visibility is applied to each view it references in the
   * edit-title area.
   */
  @NonNull
  public final Group groupEditTitle;

  @NonNull
  public final SettingItem6 itemCash;

  @NonNull
  public final SettingItem5 itemDownload;

  @NonNull
  public final SettingItem5 itemHelp;

  @NonNull
  public final SettingItem5 itemInvitationCode;

  @NonNull
  public final SettingItem5 itemInvite;

  @NonNull
  public final SettingItem6 itemMall;

  @NonNull
  public final SettingItem6 itemMessage;

  @NonNull
  public final SettingItem5 itemPreference;

  @NonNull
  public final SettingItem5 itemReservation;

  @NonNull
  public final SettingItem5 itemVipCenter;

  @NonNull
  public final SettingItem5 itemVipExchange;

  @NonNull
  public final SettingItem6 itemWallet;

  @NonNull
  public final DzImageView ivCollapseAvatar;

  @NonNull
  public final DzImageView ivPush;

  @NonNull
  public final DzView ivPushClose;

  @NonNull
  public final DzImageView ivPushCloseZone;

  @NonNull
  public final DzImageView ivSetting;

  @NonNull
  public final ImageView ivTopBkg;

  @NonNull
  public final FrameLayout layoutEdit;

  @NonNull
  public final PersonalHeaderComp layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPush;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final HorizontalScrollProgressBar pbEntrance;

  @NonNull
  public final DzSmartRefreshLayout rootLayoutRefresh;

  @NonNull
  public final DzView shadowEntranceEnd;

  @NonNull
  public final DzView shadowEntranceStart;

  @NonNull
  public final View statusBar;

  @NonNull
  public final HorizontalScrollView svEntrances;

  @NonNull
  public final DzTabBar tabBar;

  /**
   * PersonalFragment2BindingImpl fills this field from slot 0 of its bindings array, the top view
   * of the mapped tree, rather than from one of the id-mapped slots 1 to 50.
   */
  @NonNull
  public final ConstraintLayout themeRoot;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final DzTextView tvCollapseName;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final DzTextView tvPushOpenSetting;

  @NonNull
  public final DzTextView tvPushTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match the argument order in PersonalFragment2BindingImpl, because
   * both sides are positional. If two neighbouring views of the same type were swapped there, the
   * fields would silently point at the wrong views.
   */
  public PersonalFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PersonalHeaderLayout appbar, OperationBanner bannerOperation, DzTextView btnEditEnter,
      DzTextView btnEditExit, DzImageView btnScanQrcode, DzImageView btnThemeSwitch,
      DzConstraintLayout clCollapseHeader, View containerBkg, CoordinatorLayout coordinatorLayout,
      View dividerBottom, View dividerEdit, DzTextView editViewMask, Group groupContentTabBar,
      Group groupEditTitle, SettingItem6 itemCash, SettingItem5 itemDownload,
      SettingItem5 itemHelp, SettingItem5 itemInvitationCode, SettingItem5 itemInvite,
      SettingItem6 itemMall, SettingItem6 itemMessage, SettingItem5 itemPreference,
      SettingItem5 itemReservation, SettingItem5 itemVipCenter, SettingItem5 itemVipExchange,
      SettingItem6 itemWallet, DzImageView ivCollapseAvatar, DzImageView ivPush,
      DzView ivPushClose, DzImageView ivPushCloseZone, DzImageView ivSetting, ImageView ivTopBkg,
      FrameLayout layoutEdit, PersonalHeaderComp layoutHeader, ConstraintLayout layoutPush,
      ConstraintLayout listContainer, LinearLayout llEntrance, HorizontalScrollProgressBar pbEntrance,
      DzSmartRefreshLayout rootLayoutRefresh, DzView shadowEntranceEnd, DzView shadowEntranceStart,
      View statusBar, HorizontalScrollView svEntrances, DzTabBar tabBar,
      ConstraintLayout themeRoot, ConstraintLayout topContainer, DzTextView tvCollapseName,
      TextView tvEditTitle, DzTextView tvPushOpenSetting, DzTextView tvPushTitle,
      ViewPager2 viewPager) {
    // The _localFieldCount argument tells ViewDataBinding how many observable fields to track. The
    // subclass passes 0, so no change listeners are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bannerOperation = bannerOperation;
    this.btnEditEnter = btnEditEnter;
    this.btnEditExit = btnEditExit;
    this.btnScanQrcode = btnScanQrcode;
    this.btnThemeSwitch = btnThemeSwitch;
    this.clCollapseHeader = clCollapseHeader;
    this.containerBkg = containerBkg;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerBottom = dividerBottom;
    this.dividerEdit = dividerEdit;
    this.editViewMask = editViewMask;
    this.groupContentTabBar = groupContentTabBar;
    this.groupEditTitle = groupEditTitle;
    this.itemCash = itemCash;
    this.itemDownload = itemDownload;
    this.itemHelp = itemHelp;
    this.itemInvitationCode = itemInvitationCode;
    this.itemInvite = itemInvite;
    this.itemMall = itemMall;
    this.itemMessage = itemMessage;
    this.itemPreference = itemPreference;
    this.itemReservation = itemReservation;
    this.itemVipCenter = itemVipCenter;
    this.itemVipExchange = itemVipExchange;
    this.itemWallet = itemWallet;
    this.ivCollapseAvatar = ivCollapseAvatar;
    this.ivPush = ivPush;
    this.ivPushClose = ivPushClose;
    this.ivPushCloseZone = ivPushCloseZone;
    this.ivSetting = ivSetting;
    this.ivTopBkg = ivTopBkg;
    this.layoutEdit = layoutEdit;
    this.layoutHeader = layoutHeader;
    this.layoutPush = layoutPush;
    this.listContainer = listContainer;
    this.llEntrance = llEntrance;
    this.pbEntrance = pbEntrance;
    this.rootLayoutRefresh = rootLayoutRefresh;
    this.shadowEntranceEnd = shadowEntranceEnd;
    this.shadowEntranceStart = shadowEntranceStart;
    this.statusBar = statusBar;
    this.svEntrances = svEntrances;
    this.tabBar = tabBar;
    this.themeRoot = themeRoot;
    this.topContainer = topContainer;
    this.tvCollapseName = tvCollapseName;
    this.tvEditTitle = tvEditTitle;
    this.tvPushOpenSetting = tvPushOpenSetting;
    this.tvPushTitle = tvPushTitle;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root as a child. With false, root only
   * supplies layout parameters. A null root with false gives a detached tree with no parent
   * parameters.
   */
  @NonNull
  public static PersonalFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a container
   * itself.
   */
  @NonNull
  public static PersonalFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, where the layout resource id and the optional component
    // are handed to ViewDataBinding.inflateInternal.
    return ViewDataBinding.<PersonalFragment2Binding>inflateInternal(inflater, R.layout.personal_fragment_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<PersonalFragment2Binding>inflateInternal(inflater, R.layout.personal_fragment_2, null, false, component);
  }

  @Deprecated
  public static PersonalFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call takes its arguments in the order component, view, layout id, which
    // differs from this method's parameters. Its result is cast to this type.
    return (PersonalFragment2Binding)bind(component, view, R.layout.personal_fragment_2);
  }
}
