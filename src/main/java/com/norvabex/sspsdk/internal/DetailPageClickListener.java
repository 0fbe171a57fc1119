/*
 * Opens the detail page activity for a stored JSON payload. On each click the JSON is wrapped in a
 * prepared QyWebViewDataBean and attached to an explicit ACTION_VIEW intent, which is started from
 * the context in AppContextHolder. NBS enter and exit hooks bracket the work, and the Sensors
 * click tracking runs last.
 */
package com.norvabex.sspsdk.internal;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norvabex.sspsdk.component.webview.QyWebViewDataBean;
import com.norvabex.sspsdk.ssp.activity.QyDetailPageActivityNew;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class DetailPageClickListener implements View.OnClickListener {
    /**
     * Raw JSON handed to a new bean on every click; it is not parsed here.
     */
    public final String dataJson;

    public DetailPageClickListener(String dataJson) {
        this.dataJson = dataJson;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        Intent intent = new Intent();
        intent.setClass(AppContextHolder.context, QyDetailPageActivityNew.class);
        intent.setAction(Intent.ACTION_VIEW);

        QyWebViewDataBean dataBean = new QyWebViewDataBean();
        dataBean.setDataJson(dataJson);
        // prepare() runs before putExtra, so the bean is written into the intent in its prepared
        // form.
        dataBean.prepare();

        intent.putExtra("dataBean", dataBean);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A failed start is logged and swallowed, so the exit hook and click tracking below still
        // run.
        try {
            AppContextHolder.context.startActivity(intent);
        } catch (Exception e) {
            Log.e("DetailPageClickListener", "Failed to start detail page", e);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
