/*
 * Task-page dialog built from a DialogConfig, with an optional title, an optional cancel button, a
 * confirm button and optional content. Content beginning with "http" loads in a WebView; other
 * content is shown as centered text. Confirm dismisses the dialog; cancel finishes the host
 * activity named in config.listener and then dismisses it. Clicks pass through the monitoring and
 * analytics hooks.
 */
package com.norvabex.sspsdk.internal;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.ssp.taskpage.QyTaskPageActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class VipTaskDialog extends BaseDialog
        implements View.OnClickListener {
    /**
     * Constant true, so both buttons always dismiss the dialog.
     */
    public final boolean dismissible = true;
    public final ExitListener host;
    /**
     * Stays null unless config.showCancel is set, so onClick compares against it by reference
     * and never dereferences it.
     */
    public TextView negativeButton;
    public final TextView positiveButton;

    public VipTaskDialog(QyTaskPageActivity activity, DialogConfig config) {
        super(activity);
        // Taken from the config and possibly null; onClick checks it before finishing the
        // activity.
        host = config.listener;
        setContentView(R.layout.qy_layout_task_page_vip_dialog);

        final FrameLayout contentLayout = findViewById(R.id.qy_dialog_content);
        final TextView title = findViewById(R.id.qy_dialog_title);
        if (config.title != null) {
            title.setText(config.title);
        }

        if (config.showCancel) {
            negativeButton = findViewById(R.id.qy_dialog_negative_btn);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(config.cancelText);
            negativeButton.setOnClickListener(this);
        }
        positiveButton = findViewById(R.id.qy_dialog_positive_btn);
        positiveButton.setText(config.confirmText);
        positiveButton.setOnClickListener(this);

        final String content = config.content;
        if (content != null) {
            if (content.startsWith("http")) {
                WebView webView = new WebView(getContext());
                webView.setBackgroundColor(Color.TRANSPARENT);
                NBSWebLoadInstrument.loadUrl((View) webView, content);

                // The WebView gets a fixed height of 230 dp converted to pixels; text content uses
                // wrap_content instead.
                final FrameLayout.LayoutParams lp =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtils.dp2px(getContext(), 230.0F));
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.addView(webView, lp);
            } else {
                TextView contentText = new TextView(getContext());
                contentText.setText(content);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // 0x99000000 is black with alpha 0x99, about 60 percent opacity.
                contentText.setTextColor(0x99000000);
                contentText.setGravity(Gravity.CENTER);
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.addView(contentText,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (v == positiveButton) {
            if (dismissible) {
                dismiss();
            }
        } else if (v == negativeButton) {
            if (host != null) {
                // The host activity is finished before the dialog is dismissed.
                host.activity.finish();
            }
            if (dismissible) {
                dismiss();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        // Analytics click tracking runs after the monitoring exit hook, for every click, matched
        // or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
