/*
 * Runs on the main thread to show a drawable decoded by a DecodeFileTask, first checking that the
 * view still wants that task's key. It clears any movie, sets the drawable and starts it if it is
 * animated. It then updates the aspect ratio from the drawable's intrinsic size, reapplies blur
 * and reports state 1.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ShowDrawableTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DecodeFileTask owner;
    public final Drawable drawable;

    public ShowDrawableTask(DecodeFileTask decodeFileTask, Drawable drawable) {
        this.owner = decodeFileTask;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (!this.owner.key.equals(QYImageView2.getSource(this.owner.view))) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Clearing first drops the movie and stops a previously shown animated drawable before the
        // new one replaces it.
        QYImageView2.clearMovieOf(this.owner.view);
        this.owner.view.setImageDrawable(this.drawable);
        if (this.drawable instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) this.drawable).start();
        }
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size reports -1, so the ratio keeps its previous value.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            QYImageView2.setAspectRatio(this.owner.view, (float) intrinsicWidth / intrinsicHeight);
        }
        QYImageView2.applyBlurOf(this.owner.view);
        QYImageView2.showPlaceholder(this.owner.view, 1);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
