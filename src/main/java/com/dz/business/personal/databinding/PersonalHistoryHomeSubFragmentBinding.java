/*
 * Holds the views of the history sub-fragment layout, including a HistoryHomeEmptyComp and a
 * DzRecyclerView, along with the static factories that bind or inflate that layout. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * call ViewDataBinding's bind or inflateInternal with R.layout.personal_history_home_sub_fragment
 * and cast the result to this type.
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

import com.dz.business.personal.ui.component.HistoryHomeEmptyComp;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class PersonalHistoryHomeSubFragmentBinding extends ViewDataBinding {
  /**
   * The view mapped to this field must be the module's own HistoryHomeEmptyComp class, or the
   * subclass's cast throws ClassCastException.
   */
  @NonNull
  public final HistoryHomeEmptyComp emptyComp;

  @NonNull
  public final DzLinearLayout layoutEdit;

  @NonNull
  public final DzLinearLayout layoutEditButtons;

  @NonNull
  public final DzRecyclerView rvHistory;

  @NonNull
  public final DzTextView tvDelete;

  @NonNull
  public final DzTextView tvSelectAll;

  /**
   * The subclass assigns each view once here, and the views stay fixed for the binding's life.
   */
  public PersonalHistoryHomeSubFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HistoryHomeEmptyComp emptyComp, DzLinearLayout layoutEdit,
      DzLinearLayout layoutEditButtons, DzRecyclerView rvHistory, DzTextView tvDelete,
      DzTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyComp = emptyComp;
    this.layoutEdit = layoutEdit;
    this.layoutEditButtons = layoutEditButtons;
    this.rvHistory = rvHistory;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  public static PersonalHistoryHomeSubFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalHistoryHomeSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalHistoryHomeSubFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind attaches to an existing view tree inflated from this layout instead of inflating a new
    // one.
    return (PersonalHistoryHomeSubFragmentBinding)bind(component, view, R.layout.personal_history_home_sub_fragment);
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned view.
    return (PersonalHistoryHomeSubFragmentBinding)inflateInternal(inflater, R.layout.personal_history_home_sub_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHistoryHomeSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout attributes get no LayoutParams until it is
    // added to a container.
    return (PersonalHistoryHomeSubFragmentBinding)inflateInternal(inflater, R.layout.personal_history_home_sub_fragment, null, false, component);
  }
}
