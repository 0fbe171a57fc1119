/*
 * Clickable text span that, when tapped, shows a developer-information popup with the stored title
 * and URL. Any exception from showing it is logged rather than thrown out of the click.
 */
package com.norvabex.sspsdk.internal;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 弹窗详情webview
 */
public final class PopWindowWebviewSpan extends ClickableSpan {

    /**
     * 文本控件
     */
    public final TextView textView;

    /**
     * 链接
     */
    public final String url;

    /**
     * 标题
     */
    public final String title;

    public PopWindowWebviewSpan(@NonNull TextView textView, @NonNull String url,
                                @NonNull String title) {
        this.textView = textView;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        try {
            // The text view is passed both as the popup's anchor and as the source of its context.
            DeveloperInfoPopup.showDeveloperInfo(textView, textView.getContext(), title, url);
        } catch (Exception e) {
            SdkLogger.error("ssp_sdk", "PopWindowWebview error", e);
        }
    }
}
