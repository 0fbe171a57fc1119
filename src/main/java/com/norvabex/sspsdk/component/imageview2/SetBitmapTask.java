/*
 * Shows a decoded bitmap in a QYImageView2, then applies the view's blur and switches it to
 * placeholder state 1, the same closing steps the movie and drawable tasks use. Unlike those
 * tasks, it does not compare the view's source with a url and does not clear a movie first.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 设置 Bitmap 任务
 */
@NBSInstrumented
public final class SetBitmapTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final QYImageView2 view;
    public final Bitmap bitmap;

    public SetBitmapTask(QYImageView2 view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        view.setImageBitmap(bitmap);
        QYImageView2.applyBlurOf(view);
        QYImageView2.showPlaceholder(view, 1);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
