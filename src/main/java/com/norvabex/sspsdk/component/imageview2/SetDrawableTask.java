/*
 * Puts a decoded Drawable into a QYImageView2, but only while the view still points at the url it
 * was decoded for; results for a reused view are dropped. Any movie on the view is cleared first.
 * An AnimatedImageDrawable is started, because it does not play until start() is called. The
 * aspect ratio then comes from the intrinsic size, followed by blur and placeholder state 1, as in
 * MovieLoadTask.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 设置 Drawable 任务
 */
@NBSInstrumented
public final class SetDrawableTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final QYImageView2 view;
    public final Drawable drawable;
    public final String url;

    public SetDrawableTask(QYImageView2 view, Drawable drawable, String url) {
        this.view = view;
        this.drawable = drawable;
        this.url = url;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Skipped if the view has moved to another source since the decode.
        if (!url.equals(QYImageView2.getSource(view))) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Clearing the movie first means the view does not keep a Movie from an earlier load next
        // to the new drawable.
        QYImageView2.clearMovieOf(view);
        view.setImageDrawable(drawable);
        // 动图
        if (drawable instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) drawable).start();
        }

        // 设定宽高比
        int w = this.drawable.getIntrinsicWidth();
        int h = this.drawable.getIntrinsicHeight();
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no intrinsic size,
        // such as color drawables, so those skip the ratio; a 1080x1920 drawable gives 0.5625.
        if (w > 0 && h > 0) {
            float aspectRatio = ((float) w) / ((float) h);
            QYImageView2.setAspectRatio(view, aspectRatio);
        }

        QYImageView2.applyBlurOf(view);
        QYImageView2.showPlaceholder(view, 1);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
