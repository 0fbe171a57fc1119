/*
 * Splash ad container that shows a single image. initViews inflates the layout and keeps
 * references to its parts. setAd loads the first material URL asynchronously and hands the result
 * to BitmapLoadCallback, which sizes the image and binds the ad into adLayout, hotArea and
 * shakeLayout. reset drops the ad state and stops the shake animation. The view fields stay null
 * until initViews runs.
 */
package com.oblatix;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.ad.component.widgets.PtgShakeView;
import com.oblatix.adsdk.R;

import java.util.List;

public final class SplashImageView extends AdContainer {
    public FrameLayout adLayout;
    public ImageView imageView;
    public LinearLayout shakeLayout;
    public TextView hotArea;
    public PtgShakeView shakeView;

    @Override
    public void setAd(VideoData ad) {
        // The image URL is the label of the first SlotRecord in mediaInfo.urls; a missing
        // material, a null or empty list, or a null first entry each leave it empty.
        AdMaterial adMaterial = ad.mediaInfo;
        List list;
        if (adMaterial != null) {
            list = adMaterial.urls;
        } else {
            list = null;
        }
        String imageUrl;
        if ((list != null && !list.isEmpty() ? (SlotRecord) list.get(0) : null) != null) {
            AdMaterial material = ad.mediaInfo;
            List urls;
            if (material != null) {
                urls = material.urls;
            } else {
                urls = null;
            }
            imageUrl = (urls != null && !urls.isEmpty() ? (SlotRecord) urls.get(0) : null).label;
        } else {
            imageUrl = "";
        }
        Context context = getContext();
        BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback(this, ad);
        int i = BitmapLoadTask2.DEFAULT_FLAG;
        // With no context or an empty URL, no task starts and the callback receives null at once,
        // so the listener gets error 10017 synchronously.
        if (context != null && !TextUtils.isEmpty(imageUrl)) {
            BitmapLoadTask2 task = new BitmapLoadTask2(context, new BitmapCallbackWrapper(bitmapLoadCallback));
            String[] urlArgs = {imageUrl};
            // The timeout is set before execution and read back afterwards, so 3000 ms is the
            // delay the timeout task is scheduled with.
            task.timeoutMs = 3000;
            task.executeOnExecutor(task.asyncExecutor, urlArgs);
            // give up on the image after the timeout
            int timeout = task.timeoutMs;
            // The timeout task is posted only when the timeout is positive and both the task's
            // handler and its timeout task exist.
            if (timeout > 0) {
                Handler handler = task.handler;
                if (handler != null) {
                    LoadTimeoutTask timeoutTask = task.timeoutTask;
                    if (timeoutTask != null) {
                        handler.postDelayed(timeoutTask, timeout);
                    }
                }
            }
        } else {
            bitmapLoadCallback.onBitmapLoaded(null);
        }
    }

    @Override
    public final void initViews(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.ys_splash_image_layout, null);
        this.adLayout = (FrameLayout) this.rootView.findViewById(R.id.ptgAdvertLayout);
        this.imageView = (ImageView) this.rootView.findViewById(R.id.ptgSplashIv);
        this.hotArea = (TextView) this.rootView.findViewById(R.id.ptgSplashHotArea);
        this.shakeLayout = (LinearLayout) this.rootView.findViewById(R.id.ptgSplashShakeLayout);
        this.shakeView = (PtgShakeView) this.rootView.findViewById(R.id.ptgSplashShakeIv);
        BackgroundHelper.applyBackground(this.hotArea);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.rootView, layoutParams);
        setGravity(Gravity.CENTER);
    }

    @Override
    public final void reset() {
        // Clearing listener here means a render callback that arrives later finds no listener to
        // report to.
        this.viewState = null;
        this.listener = null;
        this.ad = null;
        PtgShakeView view = this.shakeView;
        if (view != null) {
            View shakeIcon = view.shakeIcon;
            if (shakeIcon != null) {
                shakeIcon.clearAnimation();
            }
            Animation animation = view.shakeAnimation;
            if (animation != null) {
                animation.cancel();
                view.shakeAnimation = null;
            }
        }
    }

    public SplashImageView(Context context) {
        super(context);
    }
}
