package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;

import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ImageSetRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The QYNiceImageView to display the bitmap.
     */
    public final QYNiceImageView imageView;

    /**
     * The bitmap to be set to the image view.
     */
    public final Bitmap bitmap;

    /**
     * Wraps setImageBitmap so it can be posted to the thread that owns the view, since Android
     * views must be updated there.
     */
    public ImageSetRunnable(QYNiceImageView imageView2, Bitmap bitmap2) {
        this.imageView = imageView2;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        imageView.setImageBitmap(bitmap);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
