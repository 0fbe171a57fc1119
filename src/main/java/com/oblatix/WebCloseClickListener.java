/*
 * Handles the close button of PtgWebActivity: the activity finishes unless a RewardWebController
 * is present and its canClose returns false. Click instrumentation and analytics tracking wrap the
 * body.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.ad.activity.PtgWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 关闭按钮点击处理
@NBSInstrumented
public final class WebCloseClickListener implements View.OnClickListener {
  public final PtgWebActivity activity;

  @Override
  @SensorsDataInstrumented
  public final void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    RewardWebController controller = this.activity.rewardWebController;
    if (controller != null) {
      // When canClose returns false the click leaves the activity open; with no controller, every
      // click finishes it.
      if (controller.canClose()) {
        this.activity.finish();
      }
    } else {
      this.activity.finish();
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public WebCloseClickListener(PtgWebActivity activity) {
      this.activity = activity;
  }
}
