/*
 * Background step that blurs a source bitmap and, on success, posts a BackgroundSetter to the main
 * thread to set the result as the layout's background. The setter reads this task's view and
 * context back when it runs.
 */
package com.oblatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.oblatix.ad.component.base.AdvertRatioLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class BitmapLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Bitmap bitmap;
    public final View targetView;
    public final Context context;

    public BitmapLoadTask(Context appContext, Bitmap source, AdvertRatioLayout advertRatioLayout) {
        this.bitmap = source;
        this.targetView = advertRatioLayout;
        this.context = appContext;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Bitmap processed = null;
        // A failed or null blur leaves processed null, so nothing is posted and the view keeps its
        // old background.
        try {
            processed = BlurHelper.blur(this.bitmap);
        } catch (Exception e) {
        }
        if (processed != null) {
            MainThreadHandler.INSTANCE.post(new BackgroundSetter(this, processed));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
