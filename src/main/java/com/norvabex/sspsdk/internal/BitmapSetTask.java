/*
 * Runnable that shows a bitmap in the view held by an ImageViewHolder, with
 * NBSRunnableInstrumentation pre-run and post-run calls around the work.
 */
package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class BitmapSetTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ImageViewHolder holder;
    public final Bitmap bitmap;

    public BitmapSetTask(ImageViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null bitmap leaves the view's drawable field as it is, but the view is still refreshed
        // through updateDrawable and made visible. Because the task touches a view, it has to run
        // on the thread that owns that view.
        if (bitmap != null) {
            holder.view.drawable = new BitmapDrawable(holder.view.getResources(), bitmap);
        }
        holder.view.updateDrawable();
        holder.view.setVisibility(View.VISIBLE);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
