package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;

import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class BlurBitmapRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final QYNiceImageView imageView;

    public final Bitmap bitmap;

    public BlurBitmapRunnable(QYNiceImageView niceImageView, Bitmap bitmap2) {
        this.imageView = niceImageView;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        imageView.setImageBitmap(bitmap);
        // RenderEffect exists only from API 31. The blur is 70 px on both axes with clamped edges,
        // and the bitmap is set before the effect is applied.
        imageView.setRenderEffect(RenderEffect.createBlurEffect(70.0f, 70.0f, Shader.TileMode.CLAMP));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
    
}
