/*
 * Runnable that forwards a fixed visibility flag to owner.rewardView, calling onBecomeVisible or
 * onBecomeHidden, so that the change can be posted and handled later.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/** 处理可见性变化。 */
@NBSInstrumented
public final class VisibilityTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final RewardHost owner;
    public final boolean visible;

    public VisibilityTask(RewardHost owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The flag is fixed when the task is created, so a late run delivers the state at posting
        // time even if it has changed since.
        if (visible) {
            owner.rewardView.onBecomeVisible();
        } else {
            owner.rewardView.onBecomeHidden();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
