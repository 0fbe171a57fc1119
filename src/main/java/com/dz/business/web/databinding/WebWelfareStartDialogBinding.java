/*
 * Exposes the start dialog layout's five views as final fields: a button, two constraint layouts,
 * a close image and a text view. Static helpers inflate the layout or bind an existing view of it.
 * All helpers target the one start dialog layout id, and the default-component overloads forward
 * to the overloads that take a component.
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

public abstract class WebWelfareStartDialogBinding extends ViewDataBinding {
  @NonNull
  public final DzButton btnStartOk;

  @NonNull
  public final DzConstraintLayout clStartLayout;

  @NonNull
  public final DzConstraintLayout clStartLayoutGroup;

  @NonNull
  public final DzImageView imgStartClose;

  @NonNull
  public final DzTextView tvStartDec;

  /**
   * Parameters are in field-name order. clStartLayout and clStartLayoutGroup share a type, so
   * passing them swapped would compile and bind each field to the other view.
   */
  public WebWelfareStartDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzButton btnStartOk, DzConstraintLayout clStartLayout,
      DzConstraintLayout clStartLayoutGroup, DzImageView imgStartClose, DzTextView tvStartDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartOk = btnStartOk;
    this.clStartLayout = clStartLayout;
    this.clStartLayoutGroup = clStartLayoutGroup;
    this.imgStartClose = imgStartClose;
    this.tvStartDec = tvStartDec;
  }

  @NonNull
  public static WebWelfareStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<WebWelfareStartDialogBinding>inflateInternal(inflater, R.layout.web_welfare_start_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WebWelfareStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the overload below, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebWelfareStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a window or container
    // itself.
    return ViewDataBinding.<WebWelfareStartDialogBinding>inflateInternal(inflater, R.layout.web_welfare_start_dialog, null, false, component);
  }

  public static WebWelfareStartDialogBinding bind(@NonNull View view) {
    // Expects a view already inflated from the start dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebWelfareStartDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class built for the view. The cast to this type relies on
    // the view coming from that layout.
    return (WebWelfareStartDialogBinding)bind(component, view, R.layout.web_welfare_start_dialog);
  }
}
