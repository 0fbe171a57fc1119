/*
 * Main-thread step that puts a processed bitmap onto the target view of a BitmapLoadTask as its
 * background.
 */
package com.oblatix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class BackgroundSetter implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Bitmap bitmap;
    public final BitmapLoadTask holder;

    public BackgroundSetter(BitmapLoadTask loadTask, Bitmap loadedBitmap) {
        this.holder = loadTask;
        this.bitmap = loadedBitmap;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The instrumentation pre and post calls bracket the body and must stay paired.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Does nothing when the bitmap or the task's view is null. The drawable takes the task's
        // context resources, so it is sized for the screen density.
        if (this.bitmap != null) {
            View view = this.holder.targetView;
            if (view != null) {
                view.setBackground(new BitmapDrawable(this.holder.context.getResources(), this.bitmap));
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
