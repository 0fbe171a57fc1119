/*
 * Exposes views of the personal_developer_activity layout as typed, final fields, and offers
 * static bind and inflate entry points that turn an existing view tree or a LayoutInflater into an
 * instance of this type. The constructor only stores the references it is given. Finding the views
 * is left to a concrete subclass, which maps each id to a slot and passes the cast views up in
 * parameter order. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one, so every entry point ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.personal_developer_activity.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.view.DzTitleBar;
import com.dz.business.personal.ui.widget.SettingItem2;
import com.dz.business.personal.ui.widget.SettingItem3;
import com.dz.foundation.ui.widget.DzButton;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Abstract, so an instance exists only through a subclass that supplies the views; it declares no
 * variables or setters and holds view references but no model state.
 */
public abstract class PersonalDeveloperActivityBinding extends ViewDataBinding {
  /**
   * Each field below is final, assigned once in the constructor and marked NonNull. The
   * constructor stores whatever it receives without checking, so the NonNull marking relies on the
   * layout having a view with the matching id and type.
   */
  @NonNull
  public final Button anrTest;

  /**
   * Typed DzButton while the other buttons are plain Button, so only this field offers the
   * DzButton API; its id maps to slot 6 in the subclass.
   */
  @NonNull
  public final DzButton btnCopyPushId;

  @NonNull
  public final Button btnDns;

  @NonNull
  public final Button btnLogExport;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnUpdateWelfarePackageVersion;

  /**
   * Its id, crash_test, maps to slot 59, right after anr_test at 58, near the end of the
   * subclass's map.
   */
  @NonNull
  public final Button crashTest;

  /**
   * Mapped to slot 55, between tvWelfarePackageVersion (54) and btnUpdateWelfarePackageVersion
   * (56), directly after the llWelfarePackageVersion row at 53.
   */
  @NonNull
  public final EditText edtWelfarePackageVersion;

  /**
   * Slot 15. The ids mapped right after it are rdbtAdTest, rdbtAdYfb and rdbtAdRelease at 16 to
   * 18, while the fields list those buttons alphabetically, so field order does not follow layout
   * order.
   */
  @NonNull
  public final RadioGroup groupAdEnv;

  @NonNull
  public final RadioGroup groupDebug;

  /**
   * Slot 9, followed by rdbtNet97, rdbtNet98, rdbtNetYfb and rdbtNetRelease at 10 to 13. A
   * RadioGroup's getCheckedRadioButtonId returns -1 while none of its buttons is checked.
   */
  @NonNull
  public final RadioGroup groupEnv;

  @NonNull
  public final RadioGroup groupMiniPlayer;

  @NonNull
  public final RadioGroup groupMiniProgram;

  @NonNull
  public final RadioGroup groupWelfareEngine;

  @NonNull
  public final RadioGroup groupWelfareLoadMode;

  @NonNull
  public final DzLinearLayout itemDebug;

  /**
   * The only SettingItem2 field, while the other setting rows are SettingItem3 or DzLinearLayout.
   * Changing its type also means changing the cast of slot 57 in the subclass.
   */
  @NonNull
  public final SettingItem2 itemLogout;

  @NonNull
  public final DzLinearLayout itemMiniPlayer;

  @NonNull
  public final DzLinearLayout itemMiniProgress;

  @NonNull
  public final SettingItem3 itemSeekbarAreaBkg;

  @NonNull
  public final SettingItem3 itemWelfareDynamicViewBkg;

  @NonNull
  public final DzLinearLayout itemWelfareEngine;

  @NonNull
  public final DzLinearLayout itemWelfareLoadMode;

  /**
   * The four SettingItem3 welfare rows sit in the subclass's map as reuse 48, preload 49, splash
   * 50 and preheat 51, so their field order here differs from their slot order.
   */
  @NonNull
  public final SettingItem3 itemWelfarePreheat;

  @NonNull
  public final SettingItem3 itemWelfarePreload;

  @NonNull
  public final SettingItem3 itemWelfareReuse;

  @NonNull
  public final SettingItem3 itemWelfareSplash;

  /**
   * Despite the name, this is mapped to slot 62, not slot 0. The subclass keeps slot 0, the top
   * view, in its own private DzLinearLayout field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llWelfarePackageVersion;

  @NonNull
  public final RadioButton rdbtAdRelease;

  @NonNull
  public final RadioButton rdbtAdTest;

  @NonNull
  public final RadioButton rdbtAdYfb;

  @NonNull
  public final RadioButton rdbtDebugOff;

  @NonNull
  public final RadioButton rdbtDebugOn;

  @NonNull
  public final RadioButton rdbtMiniPlayerFloat;

  @NonNull
  public final RadioButton rdbtMiniPlayerPip;

  @NonNull
  public final RadioButton rdbtMiniProgramDevelop;

  @NonNull
  public final RadioButton rdbtMiniProgramPreview;

  @NonNull
  public final RadioButton rdbtMiniProgramRelease;

  @NonNull
  public final RadioButton rdbtNet97;

  @NonNull
  public final RadioButton rdbtNet98;

  @NonNull
  public final RadioButton rdbtNetRelease;

  @NonNull
  public final RadioButton rdbtNetYfb;

  @NonNull
  public final RadioButton rdbtWelfareEngineSystem;

  @NonNull
  public final RadioButton rdbtWelfareEngineX5;

  /**
   * The four load-mode buttons follow group_welfare_load_mode (37) as auto 38, online 39, local 40
   * and package 41. The constructor takes them alphabetically, as auto, local, online, package.
   */
  @NonNull
  public final RadioButton rdbtWelfareLoadAuto;

  @NonNull
  public final RadioButton rdbtWelfareLoadLocal;

  @NonNull
  public final RadioButton rdbtWelfareLoadOnline;

  @NonNull
  public final RadioButton rdbtWelfareLoadPackage;

  @NonNull
  public final DzTextView tvAdEnv;

  @NonNull
  public final DzTextView tvAppInfo;

  @NonNull
  public final DzTextView tvAppInfoTitle;

  @NonNull
  public final DzTextView tvDebug;

  @NonNull
  public final DzTextView tvEnv;

  @NonNull
  public final DzTextView tvEnvHost;

  @NonNull
  public final DzTextView tvMiniPlayer;

  @NonNull
  public final DzTextView tvMiniProgram;

  @NonNull
  public final DzTextView tvPushInfo;

  @NonNull
  public final DzTextView tvPushInfoTitle;

  /**
   * Typed DzTitleBar, unlike the other tv fields, which hold text views; it fills slot 1, the
   * first id in the subclass's map.
   */
  @NonNull
  public final DzTitleBar tvTitle;

  @NonNull
  public final DzTextView tvWelfareEngine;

  @NonNull
  public final DzTextView tvWelfareLoadMode;

  /**
   * Plain TextView, unlike the DzTextView used by the other text fields, and fed from slot 54
   * through the constructor's last parameter.
   */
  @NonNull
  public final TextView tvWelfarePackageVersion;

  /**
   * Parameters follow the field declaration order, not the layout order. A caller must therefore
   * pass each view in exactly this position, since several neighbours share a type and a misplaced
   * one would still compile.
   */
  public PersonalDeveloperActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button anrTest, DzButton btnCopyPushId, Button btnDns,
      Button btnLogExport, Button btnReset, Button btnUpdateWelfarePackageVersion,
      Button crashTest, EditText edtWelfarePackageVersion, RadioGroup groupAdEnv,
      RadioGroup groupDebug, RadioGroup groupEnv, RadioGroup groupMiniPlayer,
      RadioGroup groupMiniProgram, RadioGroup groupWelfareEngine, RadioGroup groupWelfareLoadMode,
      DzLinearLayout itemDebug, SettingItem2 itemLogout, DzLinearLayout itemMiniPlayer,
      DzLinearLayout itemMiniProgress, SettingItem3 itemSeekbarAreaBkg,
      SettingItem3 itemWelfareDynamicViewBkg, DzLinearLayout itemWelfareEngine,
      DzLinearLayout itemWelfareLoadMode, SettingItem3 itemWelfarePreheat,
      SettingItem3 itemWelfarePreload, SettingItem3 itemWelfareReuse, SettingItem3 itemWelfareSplash,
      LinearLayout llRoot, LinearLayout llWelfarePackageVersion, RadioButton rdbtAdRelease,
      RadioButton rdbtAdTest, RadioButton rdbtAdYfb, RadioButton rdbtDebugOff,
      RadioButton rdbtDebugOn, RadioButton rdbtMiniPlayerFloat, RadioButton rdbtMiniPlayerPip,
      RadioButton rdbtMiniProgramDevelop, RadioButton rdbtMiniProgramPreview,
      RadioButton rdbtMiniProgramRelease, RadioButton rdbtNet97, RadioButton rdbtNet98,
      RadioButton rdbtNetRelease, RadioButton rdbtNetYfb, RadioButton rdbtWelfareEngineSystem,
      RadioButton rdbtWelfareEngineX5, RadioButton rdbtWelfareLoadAuto,
      RadioButton rdbtWelfareLoadLocal, RadioButton rdbtWelfareLoadOnline,
      RadioButton rdbtWelfareLoadPackage, DzTextView tvAdEnv, DzTextView tvAppInfo,
      DzTextView tvAppInfoTitle, DzTextView tvDebug, DzTextView tvEnv, DzTextView tvEnvHost,
      DzTextView tvMiniPlayer, DzTextView tvMiniProgram, DzTextView tvPushInfo,
      DzTextView tvPushInfoTitle, DzTitleBar tvTitle, DzTextView tvWelfareEngine,
      DzTextView tvWelfareLoadMode, TextView tvWelfarePackageVersion) {
    // Hands the component, root and observable-field count to ViewDataBinding first, as Java
    // requires. The assignments that follow only store references and look nothing up.
    super(_bindingComponent, _root, _localFieldCount);
    this.anrTest = anrTest;
    this.btnCopyPushId = btnCopyPushId;
    this.btnDns = btnDns;
    this.btnLogExport = btnLogExport;
    this.btnReset = btnReset;
    this.btnUpdateWelfarePackageVersion = btnUpdateWelfarePackageVersion;
    this.crashTest = crashTest;
    this.edtWelfarePackageVersion = edtWelfarePackageVersion;
    this.groupAdEnv = groupAdEnv;
    this.groupDebug = groupDebug;
    this.groupEnv = groupEnv;
    this.groupMiniPlayer = groupMiniPlayer;
    this.groupMiniProgram = groupMiniProgram;
    this.groupWelfareEngine = groupWelfareEngine;
    this.groupWelfareLoadMode = groupWelfareLoadMode;
    this.itemDebug = itemDebug;
    this.itemLogout = itemLogout;
    this.itemMiniPlayer = itemMiniPlayer;
    this.itemMiniProgress = itemMiniProgress;
    this.itemSeekbarAreaBkg = itemSeekbarAreaBkg;
    this.itemWelfareDynamicViewBkg = itemWelfareDynamicViewBkg;
    this.itemWelfareEngine = itemWelfareEngine;
    this.itemWelfareLoadMode = itemWelfareLoadMode;
    this.itemWelfarePreheat = itemWelfarePreheat;
    this.itemWelfarePreload = itemWelfarePreload;
    this.itemWelfareReuse = itemWelfareReuse;
    this.itemWelfareSplash = itemWelfareSplash;
    this.llRoot = llRoot;
    this.llWelfarePackageVersion = llWelfarePackageVersion;
    this.rdbtAdRelease = rdbtAdRelease;
    this.rdbtAdTest = rdbtAdTest;
    this.rdbtAdYfb = rdbtAdYfb;
    this.rdbtDebugOff = rdbtDebugOff;
    this.rdbtDebugOn = rdbtDebugOn;
    this.rdbtMiniPlayerFloat = rdbtMiniPlayerFloat;
    this.rdbtMiniPlayerPip = rdbtMiniPlayerPip;
    this.rdbtMiniProgramDevelop = rdbtMiniProgramDevelop;
    this.rdbtMiniProgramPreview = rdbtMiniProgramPreview;
    this.rdbtMiniProgramRelease = rdbtMiniProgramRelease;
    this.rdbtNet97 = rdbtNet97;
    this.rdbtNet98 = rdbtNet98;
    this.rdbtNetRelease = rdbtNetRelease;
    this.rdbtNetYfb = rdbtNetYfb;
    this.rdbtWelfareEngineSystem = rdbtWelfareEngineSystem;
    this.rdbtWelfareEngineX5 = rdbtWelfareEngineX5;
    this.rdbtWelfareLoadAuto = rdbtWelfareLoadAuto;
    this.rdbtWelfareLoadLocal = rdbtWelfareLoadLocal;
    this.rdbtWelfareLoadOnline = rdbtWelfareLoadOnline;
    this.rdbtWelfareLoadPackage = rdbtWelfareLoadPackage;
    this.tvAdEnv = tvAdEnv;
    this.tvAppInfo = tvAppInfo;
    this.tvAppInfoTitle = tvAppInfoTitle;
    this.tvDebug = tvDebug;
    this.tvEnv = tvEnv;
    this.tvEnvHost = tvEnvHost;
    this.tvMiniPlayer = tvMiniPlayer;
    this.tvMiniProgram = tvMiniProgram;
    this.tvPushInfo = tvPushInfo;
    this.tvPushInfoTitle = tvPushInfoTitle;
    this.tvTitle = tvTitle;
    this.tvWelfareEngine = tvWelfareEngine;
    this.tvWelfareLoadMode = tvWelfareLoadMode;
    this.tvWelfarePackageVersion = tvWelfarePackageVersion;
  }

  /**
   * Uses whatever DataBindingUtil currently holds as the default component, then delegates to the
   * two-argument bind.
   */
  public static PersonalDeveloperActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
   * root only supplies layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static PersonalDeveloperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalDeveloperActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the layout id, so the view must come from
    // personal_developer_activity for the result to be this type.
    return (PersonalDeveloperActivityBinding)bind(component, view, R.layout.personal_developer_activity);
  }

  @Deprecated
  @NonNull
  public static PersonalDeveloperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result in one step, so the returned object
    // already refers to the new views.
    return (PersonalDeveloperActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_developer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalDeveloperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new tree is not attached anywhere and gets no layout params from
    // a container; the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalDeveloperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return (PersonalDeveloperActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_developer_activity, null, false, component);
  }
}
