/*
 * Base WebViewClient that keeps non-http navigation out of the WebView, shows a toast for
 * main-frame load failures and decides SSL errors from strictSsl and proceedOnSslError. An SSL
 * error either proceeds silently or shows a warning dialog that may offer to continue.
 * dialogShowing keeps at most one dialog up at a time and is cleared when the dialog is dismissed
 * or fails to show. The dialog buttons hand the SslErrorHandler to SslProceedClickListener or
 * SslErrorCancelListener.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 抽出来Ssl处理逻辑.
 */
@NBSInstrumented
public abstract class SslErrorWebViewClient extends NBSWebViewClient {
    /**
     * 以下4条是内部参数，请不要关注和使用。
     * proceedOnSslError = true, strictSsl = true, 直接继续，不弹警告。
     * proceedOnSslError = false, strictSsl = true, 弹警告，可以选择继续。
     * proceedOnSslError = true, strictSsl = false, 弹警告不可以继续。
     * proceedOnSslError = false, strictSsl = false, 弹警告不可以继续。
     */
    public boolean proceedOnSslError = false;
    /**
     * Claimed with compareAndSet before a dialog is built, and reset on dismiss or on a show
     * failure; errors arriving while it is true get no dialog.
     */
    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    public boolean strictSsl = false;

    /**
     * Used both for the toasts and as the dialog's context.
     */
    public final Context context;

    public SslErrorWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading any URL not starting with "http", for
        // example "tel:123". Both http and https fall through to the default handling.
        if (!url.startsWith("http")) {
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String scheme = webResourceRequest.getUrl().getScheme();
        // A null scheme, as in a relative URI, is blocked as well.
        if (scheme == null || !scheme.startsWith("http")) {
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Sub-resource failures such as a broken image are ignored; only main-frame failures show
        // a toast.
        if (webResourceRequest.isForMainFrame()) {
            ToastUtils.show(context, "页面加载出错");
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        int statusCode = webResourceResponse.getStatusCode();
        if (webResourceRequest.isForMainFrame()) {
            // Only status 400 and above is shown, for example "页面加载出错:(404)"; lower codes pass
            // silently.
            if (statusCode >= 400) {
                ToastUtils.show(context, "页面加载出错:(" + statusCode + ")");
            }
        }
    }

    /**
     * SslError处理逻辑，逻辑请参考上面strictSsl, proceedOnSslError参数说明.
     */
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (!strictSsl) {
            // Do NOT proceed (cancel), but show dialog.
            sslErrorHandler.cancel();
            // A second error while a dialog is already up is cancelled above and gets no new
            // dialog.
            if (dialogShowing.compareAndSet(false, true)) {
                showSslErrorDialog(sslErrorHandler, sslError, false);
            }
        } else if (proceedOnSslError) {
            // Strict mode with proceedOnSslError loads despite the error and shows nothing.
            sslErrorHandler.proceed();
        } else {
            // Can proceed.
            if (dialogShowing.compareAndSet(false, true)) {
                showSslErrorDialog(sslErrorHandler, sslError, true);
            } else {
                // While a continue dialog holds one handler, any later error in the meantime is
                // cancelled outright.
                sslErrorHandler.cancel();
            }
        }
    }

    /**
     * Show Ssl Error Dialog.
     */
    public final void showSslErrorDialog(SslErrorHandler sslErrorHandler, SslError sslError, boolean canProceed) {
        try {
            // Everything up to show() sits inside the try, so a failure at any step resets
            // dialogShowing.
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            builder.setTitle("安全警告");
            String showText =
                    "该网站的安全证书存在问题，" +
                            "原网页内容可能已被非法篡改，" +
                            (canProceed ? "请勿打开！必要时请联系您的网络服务运营商，反馈【网页劫持】问题。":
                                    "已为您屏蔽显示。") +
                            "\n\n错误码：" + sslError.getPrimaryError();
            builder.setMessage(showText);
            // Only the continue variant gets the positive button; the other variant offers just
            // the acknowledging negative button.
            if (canProceed) {
                // 确认继续。
                builder.setPositiveButton("坚持打开", new SslProceedClickListener(this, sslErrorHandler));
            }
            // 取消。
            builder.setNegativeButton(canProceed ? "取消" : "确定", new SslErrorCancelListener(sslErrorHandler));
            // Not cancelable, so back presses and outside taps cannot close it; a button must
            // decide the handler's outcome.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing.set(false);
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            SdkLogger.log("ssp_sdk", "ssl dialog error.", e);
            dialogShowing.set(false);
            // In the continue variant the handler has not been answered yet, so it is cancelled
            // here. The other variant cancelled it before building the dialog.
            if (canProceed) {
                sslErrorHandler.cancel();
            }
        }
    }
}
