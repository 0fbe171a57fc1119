/*
 * Runs once as a timeout check for a RewardCoverController's video load. If the controller is
 * neither ready nor already timed out, it marks the timeout, logs an error, turns off playback on
 * the core video and puts the ad handle into its error state.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

// 视频超时检查
@NBSInstrumented
public final class RewardVideoTimeoutTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  public final RewardCoverController owner;


  @Override
  public final void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // Setting timedOut before anything else means a later run of this task skips the whole failure
    // path.
    if (!this.owner.ready && !this.owner.timedOut) {
      this.owner.timedOut = true;
        AdLogger.error("RewardVideoWeb", "视频加载超时（5000ms）", (Throwable) null);
      PtgCoreVideo video = this.owner.coreVideo;
      if (video != null) {
        try {
          // A failure here is swallowed so that the ad handle is still notified.
          video.setPlayable(false);
        } catch (Throwable e) {
        }
      }

      AdHandle adHandle = this.owner.adHandle;
      if (adHandle != null) {
        // 回调通知 AdHandle，进入错误状态
        ((VideoStateNotifier) adHandle).notifyErrorState("加载超时");
      }
    }

      NBSRunnableInstrumentation.sufRunMethod(this);


}

  public RewardVideoTimeoutTask(RewardCoverController owner) {
      this.owner = owner;
  }
}
