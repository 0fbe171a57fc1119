/*
 * Declares the typed view fields of the history book list item layout and the static entry points
 * that create a binding for it. The bind and inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one. Those overloads
 * call ViewDataBinding's bind or inflateInternal with R.layout.personal_history_home_book_item and
 * cast the result. A concrete subclass calls the constructor with views it has already found, and
 * the final fields keep them for the binding's life.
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

import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzFrameLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class PersonalHistoryHomeBookItemBinding extends ViewDataBinding {
  @NonNull
  public final DzImageView ivCover;

  @NonNull
  public final DzImageView ivSelected;

  @NonNull
  public final DzFrameLayout layoutAction;

  @NonNull
  public final DzConstraintLayout root;

  @NonNull
  public final DzTextView tvAuthor;

  @NonNull
  public final DzTextView tvContinueRead;

  @NonNull
  public final DzTextView tvName;

  @NonNull
  public final DzTextView tvProgress;

  /**
   * The views arrive already located and cast; _localFieldCount is the number of observable fields
   * the subclass tracks, handed straight to ViewDataBinding.
   */
  public PersonalHistoryHomeBookItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzImageView ivCover, DzImageView ivSelected,
      DzFrameLayout layoutAction, DzConstraintLayout root, DzTextView tvAuthor,
      DzTextView tvContinueRead, DzTextView tvName, DzTextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.layoutAction = layoutAction;
    this.root = root;
    this.tvAuthor = tvAuthor;
    this.tvContinueRead = tvContinueRead;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  public static PersonalHistoryHomeBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalHistoryHomeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalHistoryHomeBookItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind attaches to a view tree already inflated from this layout, rather than inflating a new
    // one.
    return (PersonalHistoryHomeBookItemBinding)bind(component, view, R.layout.personal_history_home_book_item);
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the new tree is added to root, and when false
    // root only supplies layout parameters.
    return (PersonalHistoryHomeBookItemBinding)inflateInternal(inflater, R.layout.personal_history_home_book_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHistoryHomeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalHistoryHomeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the item's root gets no LayoutParams from its XML attributes until a
    // container adds it.
    return (PersonalHistoryHomeBookItemBinding)inflateInternal(inflater, R.layout.personal_history_home_book_item, null, false, component);
  }
}
