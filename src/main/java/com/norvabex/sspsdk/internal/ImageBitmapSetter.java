/*
 * Runnable that sets the stored bitmap on the stored image view when run, so the assignment can be
 * handed to whichever thread executes it.
 */
package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;

import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ImageBitmapSetter implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Bitmap bitmap;
    public final QYNiceImageView imageView;

    public ImageBitmapSetter(QYNiceImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The pre and post instrumentation calls bracket setImageBitmap so the whole run is
        // measured as one unit.
        NBSRunnableInstrumentation.preRunMethod(this);
        imageView.setImageBitmap(bitmap);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
