/*
 * Declares the data binding for the common_toast_dialog_new layout, holding its two image views,
 * relative layout container and text view as final fields. Every inflate and bind overload ends in
 * a ViewDataBinding call with that layout ID, and the overloads that take no component fill in the
 * default binding component. A concrete subclass resolves the views and passes them to the
 * constructor.
 */
package com.dz.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzRelativeLayout;
import com.dz.foundation.ui.widget.DzTextView;
import com.dz.platform.common.R;

public abstract class CommonToastDialogNewBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivLeft;

  @NonNull
  public final DzImageView ivTop;

  @NonNull
  public final DzRelativeLayout root;

  @NonNull
  public final DzTextView text;

  /**
   * The four view references are fixed at construction; the subclass finds them in the inflated
   * hierarchy and passes them in with the count of observed local fields.
   */
  public CommonToastDialogNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DzImageView ivLeft, DzImageView ivTop, DzRelativeLayout root, DzTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivTop = ivTop;
    this.root = root;
    this.text = text;
  }

  @NonNull
  public static CommonToastDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload so all inflation goes through one call with the
    // layout ID.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonToastDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToastDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root view
    // and the view is not added to it.
    return ViewDataBinding.<CommonToastDialogNewBinding>inflateInternal(inflater, R.layout.common_toast_dialog_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonToastDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes on the root element of the layout are not resolved
    // against any container.
    return ViewDataBinding.<CommonToastDialogNewBinding>inflateInternal(inflater, R.layout.common_toast_dialog_new, null, false, component);
  }

  public static CommonToastDialogNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToastDialogNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to create for a view that was already
    // inflated from this layout.
    return (CommonToastDialogNewBinding)bind(component, view, R.layout.common_toast_dialog_new);
  }
}
