/*
 * Abstract binding for the dialog_select_chapter_guide layout that exposes four views, including
 * the layout's own root as contentRoot, plus static inflate and bind factories. The fields are set
 * only by the constructor, which the concrete subclass calls with its mapped views. Each factory
 * passes this layout's resource id to ViewDataBinding.inflateInternal or bind.
 */
package com.dz.business.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dz.business.download.R;
import com.dz.foundation.ui.widget.DzTextView;

public abstract class DialogSelectChapterGuideBinding extends ViewDataBinding {
  @NonNull
  public final DzTextView btnGuideOk;

  /**
   * Filled from slot 0 of the subclass's bindings array, which is the root view of the layout, not
   * a view found by id.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * The subclass casts its bindings entries in exactly this order, so the two must change
   * together.
   */
  public DialogSelectChapterGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DzTextView btnGuideOk, LinearLayout contentRoot,
      LottieAnimationView lavGuide, TextView tvGuideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideOk = btnGuideOk;
    this.contentRoot = contentRoot;
    this.lavGuide = lavGuide;
    this.tvGuideTitle = tvGuideTitle;
  }

  @NonNull
  public static DialogSelectChapterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectChapterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_select_chapter_guide and attaches the result to
    // root only when attachToRoot is true.
    return ViewDataBinding.<DialogSelectChapterGuideBinding>inflateInternal(inflater, R.layout.dialog_select_chapter_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectChapterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectChapterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller, such as a dialog, places the returned root itself.
    return ViewDataBinding.<DialogSelectChapterGuideBinding>inflateInternal(inflater, R.layout.dialog_select_chapter_guide, null, false, component);
  }

  public static DialogSelectChapterGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectChapterGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the tag "layout/dialog_select_chapter_guide_0" resolving to
    // DialogSelectChapterGuideBindingImpl; any other tag for this layout raises
    // IllegalArgumentException.
    return (DialogSelectChapterGuideBinding)bind(component, view, R.layout.dialog_select_chapter_guide);
  }
}
