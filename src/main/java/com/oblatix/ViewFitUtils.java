/*
 * Computes centered FrameLayout params that fit a video of known size into a view, and tests
 * whether enough of a view's area is visible. computeFitLayout compares the view's and the video's
 * aspect ratios with tolerance data.scale: within tolerance both sides match the parent; otherwise
 * one side takes the view's size and the other follows the video's ratio.
 */
package com.oblatix;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ViewFitUtils {
  public static LayoutHolder computeFitLayout(VideoData data, int viewWidth, int viewHeight) {
    if (data == null) {
      return null;
    }

    LayoutHolder holder = new LayoutHolder();

    int w = data.getWidth();
    int h = data.getHeight();

    // A square view (ratio exactly 1.0) takes the else branch.
    double viewMag = (double) viewHeight / viewWidth;
    // Defaults let the branches that only set width keep height at the view's height.
    int width = FrameLayout.LayoutParams.MATCH_PARENT;
    int height = viewHeight;
    boolean resized;
    if (viewMag > 1.0) { // 视图高大于宽
      // With data.scale 0.1, view 1080x1920 (1.778) and video 1280x720 (0.5625), diff 1.215
      // exceeds scale, so width is 1080 and height 1080*0.5625 = 607.
      double mag = (double) h / w;
      double diff = viewMag - mag;
      if (diff > data.scale) { // 宽度满屏，按视频比例计算高度
        width = viewWidth;
        height = (int) (viewWidth * mag);
        resized = true;
      } else if (diff < -data.scale) { // 高度满屏，按视频比例计算宽度
        // View 1080x1920 and video 720x1600 (2.222) give diff -0.444, so width is 1920/2.222 = 864
        // with height 1920.
        width = (int) (viewHeight / mag);
        resized = true;
      } else { // 比例接近时铺满视图
        height = FrameLayout.LayoutParams.MATCH_PARENT;
        resized = false;
      }
    } else { // 视图宽不小于高
      // Here ratios are width over height; view 1920x1080 (1.778) and video 720x1280 (0.5625) give
      // diff 1.215, so width is 1080*0.5625 = 607 with height 1080.
      double mag = (double) w / h;
      double diff = (double) viewWidth / viewHeight - mag;
      if (diff > data.scale) { // 高度满屏，按视频比例计算宽度
        width = (int) (viewHeight * mag);
        resized = true;
      } else if (diff < -data.scale) { // 宽度满屏，按视频比例计算高度
        width = viewWidth;
        height = (int) (viewWidth / mag);
        resized = true;
      } else { // 比例接近时铺满视图
        height = FrameLayout.LayoutParams.MATCH_PARENT;
        resized = false;
      }
    }

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
    params.gravity = Gravity.CENTER;
    // True whenever one side was derived from the video ratio, false when both sides match the
    // parent.
    holder.fullScreen = resized;
    holder.layoutParams = params;
    return holder;
  }

  public static boolean isViewVisibleEnough(View view, float ratio) {
    Rect rect = new Rect();
    if (view == null || !view.getGlobalVisibleRect(rect)) {
      return false;
    }
    // Compares the on-screen area with the full area times ratio; a 100x200 view with a 100x120
    // visible part and ratio 0.5 gives 12000 >= 10000, so true.
    return rect.width() * rect.height() >= view.getWidth() * view.getHeight() * ratio;
  }
}
