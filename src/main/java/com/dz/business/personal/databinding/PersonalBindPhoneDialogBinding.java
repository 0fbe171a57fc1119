/*
 * Holds typed references to the views of the personal_bind_phone_dialog layout and creates such
 * holders by inflating that layout or by binding an already inflated view. A subclass resolves the
 * views, and each public field is set once in the constructor. The overloads without a component
 * fill in DataBindingUtil's default component and pass the call on to the deprecated overloads.
 * Those overloads call the framework with R.layout.personal_bind_phone_dialog.
 */
package com.dz.business.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.business.personal.ui.widget.VerificationCodeEditText;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class PersonalBindPhoneDialogBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null. Callers can read the fields directly without null
   * checks once a binding exists.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final DzConstraintLayout btnGetCode;

  @NonNull
  public final DzConstraintLayout clRoot;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final DzImageView ivBack;

  @NonNull
  public final DzImageView ivClose;

  @NonNull
  public final VerificationCodeEditText layoutCodeInput;

  @NonNull
  public final FrameLayout layoutResend;

  @NonNull
  public final DzConstraintLayout layoutStepCode;

  @NonNull
  public final DzConstraintLayout layoutStepPhone;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final DzTextView tvCodeTip;

  @NonNull
  public final DzTextView tvFreezeTime;

  @NonNull
  public final DzTextView tvGetCode;

  @NonNull
  public final DzTextView tvRetry;

  @NonNull
  public final DzTextView tvSubtitle;

  @NonNull
  public final DzTextView tvTitle;

  /**
   * _localFieldCount is passed through as the number of observable fields the base class tracks.
   * Each view argument is stored in the field of the same name, so the caller must pass the views
   * in exactly this order.
   */
  public PersonalBindPhoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, DzConstraintLayout btnGetCode, DzConstraintLayout clRoot,
      EditText etPhoneNum, DzImageView ivBack, DzImageView ivClose,
      VerificationCodeEditText layoutCodeInput, FrameLayout layoutResend,
      DzConstraintLayout layoutStepCode, DzConstraintLayout layoutStepPhone,
      View touchOutside, DzTextView tvCodeTip, DzTextView tvFreezeTime, DzTextView tvGetCode,
      DzTextView tvRetry, DzTextView tvSubtitle, DzTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnGetCode = btnGetCode;
    this.clRoot = clRoot;
    this.etPhoneNum = etPhoneNum;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutCodeInput = layoutCodeInput;
    this.layoutResend = layoutResend;
    this.layoutStepCode = layoutStepCode;
    this.layoutStepPhone = layoutStepPhone;
    this.touchOutside = touchOutside;
    this.tvCodeTip = tvCodeTip;
    this.tvFreezeTime = tvFreezeTime;
    this.tvGetCode = tvGetCode;
    this.tvRetry = tvRetry;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PersonalBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling inflate with a null root, no attach and the default component,
    // so the new view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here. root and attachToRoot keep their meaning from the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with a null parent and is not attached. Because LayoutInflater has no
    // parent, it drops the layout_ parameters of the root view.
    return ViewDataBinding.<PersonalBindPhoneDialogBinding>inflateInternal(inflater, R.layout.personal_bind_phone_dialog, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PersonalBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root. When
    // root is non-null but attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<PersonalBindPhoneDialogBinding>inflateInternal(inflater, R.layout.personal_bind_phone_dialog, root, attachToRoot, component);
  }

  public static PersonalBindPhoneDialogBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalBindPhoneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the framework returns a binding created for personal_bind_phone_dialog
    // for this view.
    return (PersonalBindPhoneDialogBinding)bind(component, view, R.layout.personal_bind_phone_dialog);
  }
}
