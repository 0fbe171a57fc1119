/*
 * Gives typed access to the five inner views of the web_welfare_continue_dialog layout through
 * ViewDataBinding. The inflate and bind factories pass the layout id to the data binding library.
 * The resulting WebWelfareContinueDialogBindingImpl finds the views and hands them to the
 * constructor here, which stores them in final public fields.
 */
package com.dz.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzButton;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class WebWelfareContinueDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzButton btnContinueOk;

  @NonNull
  public final DzConstraintLayout clContinueLayout;

  @NonNull
  public final DzConstraintLayout clContinueLayoutGroup;

  @NonNull
  public final DzImageView imgContinueClose;

  @NonNull
  public final DzTextView tvContinueDec;

  /**
   * The subclass passes the views already cast to the widget types of these fields. The parameter
   * order must match its casts, because the two DzConstraintLayout parameters could be swapped
   * without a compile error.
   */
  public WebWelfareContinueDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzButton btnContinueOk, DzConstraintLayout clContinueLayout,
      DzConstraintLayout clContinueLayoutGroup, DzImageView imgContinueClose,
      DzTextView tvContinueDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueOk = btnContinueOk;
    this.clContinueLayout = clContinueLayout;
    this.clContinueLayoutGroup = clContinueLayoutGroup;
    this.imgContinueClose = imgContinueClose;
    this.tvContinueDec = tvContinueDec;
  }

  /**
   * Passes DataBindingUtil's default component. With attachToParent false, parent only provides
   * layout parameters and the root stays detached.
   */
  @NonNull
  public static WebWelfareContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebWelfareContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This deprecated overload takes an explicit component and inflates
    // R.layout.web_welfare_continue_dialog through inflateInternal.
    return ViewDataBinding.<WebWelfareContinueDialogBinding>inflateInternal(inflater, R.layout.web_welfare_continue_dialog, parent, attachToParent, component);
  }

  @Deprecated
  public static WebWelfareContinueDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an existing web_welfare_continue_dialog inflation, because the
    // binding lookup is keyed by that layout id.
    return (WebWelfareContinueDialogBinding)ViewDataBinding.bind(component, view, R.layout.web_welfare_continue_dialog);
  }

  public static WebWelfareContinueDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebWelfareContinueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout_ attributes unresolved
    // until it is attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebWelfareContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebWelfareContinueDialogBinding>inflateInternal(inflater, R.layout.web_welfare_continue_dialog, null, false, component);
  }
}
