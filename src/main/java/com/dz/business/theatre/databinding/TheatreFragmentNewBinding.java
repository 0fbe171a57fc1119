package com.dz.business.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

/**
 * Holds the views of theatre_fragment_new that its page reads.
 */
public abstract class TheatreFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.LinearLayout llTabs;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp;

  @NonNull
  public final android.view.View viewMaskLeft;

  @NonNull
  public final android.view.View viewMaskRight;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRecently;

  @NonNull
  public final android.widget.TextView tvRecentlyName;

  @NonNull
  public final android.widget.TextView tvRecentlyContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRecentlyHorizontal;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRecentlyVertical;

  @NonNull
  public final android.widget.TextView tvRecentlyVertical;

  public TheatreFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clRoot, android.widget.LinearLayout llTabs, android.widget.TextView tvSearch, androidx.viewpager2.widget.ViewPager2 vp, android.view.View viewMaskLeft, android.view.View viewMaskRight, androidx.constraintlayout.widget.ConstraintLayout clRecently, android.widget.TextView tvRecentlyName, android.widget.TextView tvRecentlyContent, androidx.constraintlayout.widget.ConstraintLayout clRecentlyHorizontal, androidx.constraintlayout.widget.ConstraintLayout clRecentlyVertical, android.widget.TextView tvRecentlyVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.llTabs = llTabs;
    this.tvSearch = tvSearch;
    this.vp = vp;
    this.viewMaskLeft = viewMaskLeft;
    this.viewMaskRight = viewMaskRight;
    this.clRecently = clRecently;
    this.tvRecentlyName = tvRecentlyName;
    this.tvRecentlyContent = tvRecentlyContent;
    this.clRecentlyHorizontal = clRecentlyHorizontal;
    this.clRecentlyVertical = clRecentlyVertical;
    this.tvRecentlyVertical = tvRecentlyVertical;
  }

  @NonNull
  public static TheatreFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheatreFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TheatreFragmentNewBinding>inflateInternal(inflater, R.layout.theatre_fragment_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TheatreFragmentNewBinding bind(@NonNull View view) {
    return (TheatreFragmentNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.theatre_fragment_new);
  }
}
