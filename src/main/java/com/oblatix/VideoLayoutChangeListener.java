/*
 * Reacts to size changes of the video container. It keeps the last width and height, recomputes a
 * fit layout from the video data for the new size, stores it on the view, and applies it. Applying
 * posts the params to the cover image, sets them on the player view and resizes the loading
 * indicator. For fullscreen layouts it also fills the ratio layout with a blurred cover taken from
 * the disk cache, a download, or the current cover drawable.
 */
package com.oblatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oblatix.ad.component.base.AdvertRatioLayout;
import com.oblatix.ad.component.video.PtgVideoView;
import com.oblatix.adsdk.lib.utils.dev.ScreenUtils;
import com.oblatix.adsdk.lib.utils.ot.LruDiskUtils;

/**
 * Monitors container size changes. When the dimensions differ from the
 * previous pass, recalculates the layout holder and reapplies it.
 */
public final class VideoLayoutChangeListener implements View.OnLayoutChangeListener {

    public final PtgVideoView videoView;
    /**
     * Both start at 0, so the first pass with a positive width, or with any nonzero height, counts
     * as a change.
     */
    public int lastWidth;
    public int lastHeight;

    public VideoLayoutChangeListener(PtgVideoView view) {
        this.videoView = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right,
                                     int bottom, int oldLeft, int oldTop,
                                     int oldRight, int oldBottom) {
        int w = right - left;
        int h = bottom - top;
        // A width change counts only when both sides are positive, but any height change counts,
        // even one to 0; with lastHeight 300, a 0x0 pass is treated as a change.
        boolean changed = (w > 0 && h > 0 && w != lastWidth)
                || (h != lastHeight);
        if (!changed) {
            return;
        }

        // Recorded before the null checks below, so a pass with no video data or no layout still
        // moves the baseline, and the same size is not retried.
        lastWidth = w;
        lastHeight = h;

        VideoData data = videoView.videoData;
        if (data == null) {
            return;
        }

        LayoutHolder holder =
                ViewFitUtils.computeFitLayout(data, w, h);
        // Stored even when null, which makes CoverImageCallback skip its fullscreen blur.
        videoView.layoutHolder = holder;
        if (holder == null) {
            return;
        }

        applyHolder(videoView, holder, w, h);
    }

    private static void applyHolder(
            PtgVideoView view, LayoutHolder holder, int w, int h) {
        FrameLayout.LayoutParams lp = holder.layoutParams;
        if (lp == null) {
            return;
        }

        if (view.coverImageView != null) {
            // Posted rather than applied at once, so PosterLayoutRunnable sets the params and
            // shows the cover later on the UI thread.
            view.coverImageView.post(
                    new PosterLayoutRunnable(view, lp));
        }

        if (holder.fullScreen) {
            VideoData data = view.videoData;
            // In fullscreen with a cover URL, the blur source is the image fetched by that URL;
            // without a URL it is the bitmap already in the cover ImageView.
            if (!TextUtils.isEmpty(data.getCoverUrl())) {
                Context context = view.getContext();
                String url = data.getCoverUrl();
                AdvertRatioLayout arl = view.ratioLayout;
                if (context != null && arl != null && !TextUtils.isEmpty(url)) {
                    // Use the disk-cached cover if present, otherwise download it.
                    Bitmap hit = null;
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            // The cache entry is looked up by the key CacheKeyUtils derives from
                            // the URL, in the directory BitmapLoadTask2 gives for this context.
                            String key = CacheKeyUtils.toKey(url);
                            hit = LruDiskUtils.get(BitmapLoadTask2.getCacheDir(context)).getAsBitmap(key);
                        } catch (Exception e) {
                            // A cache read error is logged and treated as a miss, so the code
                            // falls through to the download.
                            AdLog.e("DownloadImageTask", "getCachedBitmap error", e);
                        }
                    }
                    if (hit != null) {
                        BlurHelper.apply(context,
                                hit, arl);
                    } else {
                        BlurTarget bt = new BlurTarget(
                                context, arl);
                        if (!TextUtils.isEmpty(url)) {
                            BitmapLoadTask2 task = new BitmapLoadTask2(
                                    context, new BlurTargetCallback(bt));
                            String[] urls = {url};
                            // timeoutMs is set to 3000 before executing, then read back below to
                            // post the task's timeoutTask on its handler after that many
                            // milliseconds; the post is skipped if the handler or task is null.
                            task.timeoutMs = 3000;
                            task.executeOnExecutor(task.executor, urls);
                            // Schedule the download timeout.
                            int timeout = task.timeoutMs;
                            if (timeout > 0) {
                                Handler handler = task.handler;
                                if (handler != null) {
                                    Runnable timeoutTask = task.timeoutTask;
                                    if (timeoutTask != null) {
                                        handler.postDelayed(timeoutTask, timeout);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                AdvertRatioLayout arl = view.ratioLayout;
                ImageView iv = view.coverImageView;
                if (arl != null && iv != null) {
                    Drawable d = iv.getDrawable();
                    // Only a BitmapDrawable yields a bitmap to blur; any other drawable type
                    // leaves the ratio layout unchanged.
                    if (d instanceof BitmapDrawable) {
                        Bitmap bmp =
                                ((BitmapDrawable) d).getBitmap();
                        Context context = iv.getContext();
                        if (bmp != null) {
                            AdTaskExecutor.execute(
                                    new BitmapLoadTask(
                                            context,
                                            bmp, arl));
                        }
                    }
                }
            }
        }

        // The player view gets the same params as the cover and is made visible, whether or not
        // the layout is fullscreen.
        if (view.coreVideo != null) {
            view.coreVideo.setLayoutParams(lp);
            view.coreVideo.setVisibility(View.VISIBLE);
        }

        if (view.loadingView != null) {
            // The indicator side is 35% of the shorter container side, clamped between 20 dp and
            // 50 dp in pixels; if 50 dp is 100 px, a 400x300 container gives 105 px, clamped to
            // 100.
            int sz = Math.max(ScreenUtils.dp2px(20.0F),
                    Math.min(ScreenUtils.dp2px(50.0F),
                            (int)(Math.min(
                                    w, h) * 0.35F)));
            ViewGroup.LayoutParams lvp =
                    view.loadingView.getLayoutParams();
            // The existing params object is changed in place and set back, so the view requests a
            // new layout with the new size.
            lvp.width = sz;
            lvp.height = sz;
            view.loadingView.setLayoutParams(lvp);
        }
    }
}
