package com.dz.business.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dz.business.base.ui.component.AiNoticeComp;
import com.dz.business.detail.R;
import com.dz.business.detail.layer.BottomLayer;
import com.dz.business.video.ui.VideoInfoComp;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Holds the views of layout detail_layer_info (a merge layout: the Impl takes a View array).
 */
public abstract class DetailLayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final AiNoticeComp aiComp;
  @NonNull
  public final BottomLayer bottomLayer;
  @NonNull
  public final ImageView btnDanmu;
  @NonNull
  public final DzTextView btnDramaLand;
  @NonNull
  public final DzTextView btnResolutionLand;
  @NonNull
  public final DzTextView btnSpeedLand;
  @NonNull
  public final VideoInfoComp compVideoInfoPort;
  @NonNull
  public final Group groupLand;
  @NonNull
  public final Group groupPort;
  @NonNull
  public final DzConstraintLayout layoutDramaLand;
  @NonNull
  public final DzTextView tvWatchFullLand;
  @NonNull
  public final DzTextView tvWatchFullPort;

  protected DetailLayerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AiNoticeComp aiComp, BottomLayer bottomLayer, ImageView btnDanmu, DzTextView btnDramaLand,
      DzTextView btnResolutionLand, DzTextView btnSpeedLand, VideoInfoComp compVideoInfoPort,
      Group groupLand, Group groupPort, DzConstraintLayout layoutDramaLand,
      DzTextView tvWatchFullLand, DzTextView tvWatchFullPort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiComp = aiComp;
    this.bottomLayer = bottomLayer;
    this.btnDanmu = btnDanmu;
    this.btnDramaLand = btnDramaLand;
    this.btnResolutionLand = btnResolutionLand;
    this.btnSpeedLand = btnSpeedLand;
    this.compVideoInfoPort = compVideoInfoPort;
    this.groupLand = groupLand;
    this.groupPort = groupPort;
    this.layoutDramaLand = layoutDramaLand;
    this.tvWatchFullLand = tvWatchFullLand;
    this.tvWatchFullPort = tvWatchFullPort;
  }

  @NonNull
  public static DetailLayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailLayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailLayerInfoBinding)inflateInternal(inflater, R.layout.detail_layer_info, root, attachToRoot, component);
  }
}
