/*
 * Themed dialog that shows a title and wires its close and confirm controls to CloseClickListener
 * and ConfirmClickListener, and both of those dismiss it.
 */
package com.oblatix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.ad.component.widgets.PtgConfirmBtn;
import com.oblatix.adsdk.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class DownloadDialog extends ThemedDialog {
    public ImageView closeButton;
    public PtgConfirmBtn confirmButton;
    /**
     * Copied into the title view only in onCreate, so it must be set before the dialog is first
     * created, and later changes are not shown.
     */
    public String titleText;
    public TextView titleView;
    /**
     * Read when confirm is clicked, so it may be set at any time before then, and null makes
     * confirm behave like close.
     */
    public DialogButtonHolder buttonInfo;

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ys_dialog_download);
        setCanceledOnTouchOutside(true);
        this.contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        this.closeButton = findViewById(R.id.ptg_close_iv);
        this.titleView = findViewById(R.id.ptg_title_tv);
        this.confirmButton = findViewById(R.id.ptg_continue_btn);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        if (this.titleView != null) {
            this.titleView.setText(titleText);
        }
    }

    public DownloadDialog(Activity activity) {
        super(activity, R.style.ys_style_alert_dialog);
    }
}
