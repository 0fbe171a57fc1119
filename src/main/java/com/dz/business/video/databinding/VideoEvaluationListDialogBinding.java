/*
 * Gives typed access to the content container and three text actions of the list dialog layout,
 * R.layout.video_evaluation_list_dialog: cancel, delete-or-report and edit. The inflate overloads
 * build the tree from that layout, and the bind overloads wrap a tree that already exists. Either
 * way the base class creates the concrete binding, which passes every view to the constructor. The
 * shortcut overloads use DataBindingUtil's default component and defer to the deprecated ones.
 */
package com.dz.business.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class VideoEvaluationListDialogBinding extends ViewDataBinding {
  /**
   * The dialog's content container is exposed as a field, separate from the binding's own root.
   */
  @NonNull
  public final DzConstraintLayout contentRoot;

  @NonNull
  public final DzTextView tvCancel;

  /**
   * A single view serves both the delete action and the report action.
   */
  @NonNull
  public final DzTextView tvDeleteReport;

  @NonNull
  public final DzTextView tvEdit;

  /**
   * Each view is stored as passed, in alphabetical field order. The local field count goes to the
   * base class to size its observable-field tracking.
   */
  public VideoEvaluationListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzConstraintLayout contentRoot, DzTextView tvCancel,
      DzTextView tvDeleteReport, DzTextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.tvCancel = tvCancel;
    this.tvDeleteReport = tvDeleteReport;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static VideoEvaluationListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters, and the caller attaches the
    // tree.
    return ViewDataBinding.<VideoEvaluationListDialogBinding>inflateInternal(inflater, R.layout.video_evaluation_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEvaluationListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits a dialog that sets the returned root view as its
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEvaluationListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout parameters are not applied.
    return ViewDataBinding.<VideoEvaluationListDialogBinding>inflateInternal(inflater, R.layout.video_evaluation_list_dialog, null, false, component);
  }

  public static VideoEvaluationListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static VideoEvaluationListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class with this layout's id. The cast assumes the view tree came from
    // the list dialog layout.
    return (VideoEvaluationListDialogBinding)bind(component, view, R.layout.video_evaluation_list_dialog);
  }
}
