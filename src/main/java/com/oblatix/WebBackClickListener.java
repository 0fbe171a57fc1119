/*
 * Handles the back button of PtgWebActivity: the activity finishes unless a BackNavWebView is
 * present and reports that it cannot go back safely. Click instrumentation and analytics tracking
 * wrap the body.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.ad.activity.PtgWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 返回按钮点击处理
@NBSInstrumented
public final class WebBackClickListener implements View.OnClickListener {
  public final PtgWebActivity activity;

  @Override
  @SensorsDataInstrumented
  public final void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    BackNavWebView backNav = this.activity.backNavWebView;
    if (backNav != null) {
      // When canGoBackSafely returns false the activity stays open; with no BackNavWebView, every
      // click finishes it.
      if (backNav.canGoBackSafely()) {
        this.activity.finish();
      }
    } else {

      this.activity.finish();
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public WebBackClickListener(PtgWebActivity activity) {
      this.activity = activity;
  }
}
