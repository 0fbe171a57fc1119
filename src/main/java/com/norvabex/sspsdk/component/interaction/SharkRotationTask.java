/*
 * Rocks a QySharkView. Each run sets the rotation to 15 or -15 degrees according to the clockwise
 * flag, flips the flag, and reposts itself on the view's handler after 300 ms. It keeps going
 * until QySharkView removes it from that handler.
 */
package com.norvabex.sspsdk.component.interaction;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 摇摆任务：左右交替旋转
 */
@NBSInstrumented
public final class SharkRotationTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final QySharkView view;

    public SharkRotationTask(QySharkView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        view.setRotation(QySharkView.isClockwise(view) ? 15 : -15);
        // Flipping after the rotation is set makes consecutive runs alternate sides.
        QySharkView.setClockwise(view, !QySharkView.isClockwise(view));
        QySharkView.getHandler(view).postDelayed(this, 300);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
