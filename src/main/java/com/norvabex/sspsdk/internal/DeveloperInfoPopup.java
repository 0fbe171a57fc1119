/*
 * Shows a focusable, full-screen popup whose content is a title above a web view that loads the
 * given URL, centered in the anchor's window. One listener object built around the popup window is
 * shared by the close button and the outline view, so both react the same way.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.webview.QyWebViewCore;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 开发者信息弹窗
 */
@NBSInstrumented
public abstract class DeveloperInfoPopup {

    /**
     * 显示一个 popupwindow，其中展示 webView 加载的页面 url 内容
     * @param anchor 定位锚点
     * @param context 上下文
     * @param title 弹窗标题文字
     * @param url 是 webView 加载的页面 url 内容
     */
    public static void showDeveloperInfo(TextView anchor, Context context, String title, String url) {
        // Inflated with a null parent because the PopupWindow, not an existing view tree, hosts
        // the content; the layout's root must be a ConstraintLayout or this cast fails.
        ConstraintLayout popupContent = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.qy_layout_developer_webview, null);

        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupContent,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        DeveloperPopupDismissListener dismissListener = new DeveloperPopupDismissListener(popupWindow);

        // Clipping is turned off so the window may extend past the screen bounds instead of being
        // clamped to them.
        popupWindow.setClippingEnabled(false);

        // 设置标题
        TextView webViewTitle = popupContent.findViewById(R.id.qy_app_developer_info_webview_title);
        webViewTitle.setText(title);
        // 设置链接
        QyWebViewCore qyWebViewCore = popupContent.findViewById(R.id.qy_layout_developer_webview_core);
        // When the core is a View, loading goes through the instrumented loader; otherwise the JS
        // hook is notified first and loadUrl is then called directly.
        if (qyWebViewCore instanceof View) {
            NBSWebLoadInstrument.loadUrl((View) qyWebViewCore, url);
        } else {
            JSHookAop.loadUrl(qyWebViewCore, url);
            qyWebViewCore.loadUrl(url);
        }

        // 设置关闭按钮点击事件
        View closeButton = popupContent.findViewById(R.id.qy_app_developer_info_webview_close);
        closeButton.setOnClickListener(dismissListener);

        // 设置 popupwindow 边框点击事件
        View outerLine = popupContent.findViewById(R.id.qy_app_developer_info_webview_outline);
        outerLine.setOnClickListener(dismissListener);

        // 显示 PopupWindow
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
