/*
 * Declares the image view and the two text views of the history empty-state layout, plus the
 * factory methods that create a binding for personal_history_home_empty_comp. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. Those call ViewDataBinding's bind or inflateInternal with the layout ID and cast the
 * result to this type.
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

import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class PersonalHistoryHomeEmptyCompBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivEmpty;

  @NonNull
  public final DzTextView tvEmpty;

  @NonNull
  public final DzTextView tvGoTheatre;

  /**
   * A subclass supplies the three views already found in the inflated tree; the final fields
   * cannot be reassigned later.
   */
  public PersonalHistoryHomeEmptyCompBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivEmpty, DzTextView tvEmpty, DzTextView tvGoTheatre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvGoTheatre = tvGoTheatre;
  }

  public static PersonalHistoryHomeEmptyCompBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalHistoryHomeEmptyCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalHistoryHomeEmptyCompBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind reuses a view tree already inflated from this layout instead of creating a new one.
    return (PersonalHistoryHomeEmptyCompBinding)bind(component, view, R.layout.personal_history_home_empty_comp);
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeEmptyCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PersonalHistoryHomeEmptyCompBinding)inflateInternal(inflater, R.layout.personal_history_home_empty_comp, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHistoryHomeEmptyCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeEmptyCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (PersonalHistoryHomeEmptyCompBinding)inflateInternal(inflater, R.layout.personal_history_home_empty_comp, null, false, component);
  }
}
