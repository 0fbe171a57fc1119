/*
 * A ConstraintLayout that inflates a layout holding a progress bar, a QyWebViewCore, an app-info
 * text and a download button, and shows an ad landing page described by a QyWebViewDataBean.
 * bindData must run first: it stores the bean, parses its config JSON, and attaches the web view
 * client, chrome client and download listener, which are built with this panel and can reach its
 * state through the static accessors. It then loads the URL and may show the download button or
 * start a download at once. Button taps and helper requests both go to handleDownloadAction, which
 * launches an installed app or queues a DownloadTask. handleExternalUri decides which URIs leave
 * the web view, and userTouched gates non-http schemes. releaseWebView destroys the view and drops
 * the references to it.
 */
package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.internal.AppInfoRenderer;
import com.norvabex.sspsdk.internal.AppLauncher;
import com.norvabex.sspsdk.internal.ClickTracker;
import com.norvabex.sspsdk.internal.DensityUtils;
import com.norvabex.sspsdk.internal.DownloadButtonBinder;
import com.norvabex.sspsdk.internal.DownloadManager2;
import com.norvabex.sspsdk.internal.DownloadRecord;
import com.norvabex.sspsdk.internal.DownloadTask;
import com.norvabex.sspsdk.internal.SslErrorWebViewClient;
import com.norvabex.sspsdk.internal.StringUtils2;
import com.norvabex.sspsdk.internal.ToastUtils;
import com.norvabex.sspsdk.internal.TrackerBase;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The panel class for {@link QyWebViewCore}.
 */
@NBSInstrumented
public class QyWebViewPanel extends ConstraintLayout implements View.OnClickListener {

    public QyWebViewPanel(@NonNull Context context) {
        this(context, null);
    }

    public QyWebViewPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QyWebViewPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The application context goes to the layout itself, while the caller's context is kept
        // separately for dialogs, toasts, activity starts and pixel conversion.
        super(context.getApplicationContext(), attrs, defStyle);
        this.context = context;
    }

    private final Context context;
    private QyWebViewCore webView;
    private ProgressBar progressBar;
    private QyWebViewDataBean dataBean;
    private JSONObject config;
    private DownloadButtonView downloadButton = null;
    private DownloadTask downloadTask = null;
    private ClickTracker clickTracker;
    /**
     * Defaults to true and is overwritten from the config key canDownloadApk; when false, requests
     * with actionFrom 1 are refused with a toast.
     */
    private boolean canDownloadApk = true;
    /**
     * Set by onInterceptTouchEvent and read in handleExternalUri, possibly from a web view
     * callback. The shown code never resets it to false.
     */
    private volatile boolean userTouched = false;

    private String title;
    private String downloadUrl;
    /**
     * The bean's tracking URL is added first, followed by every entry of the config's lpSdks
     * array.
     */
    private final ArrayList trackingUrls = new ArrayList();

    // Accessors used by the helper classes of this panel.

    public static QyWebViewDataBean getDataBean(QyWebViewPanel panel) {
        return panel.dataBean;
    }

    /**
     * Goes through createDownloadButton, so the same enable and empty-URL checks apply to helper
     * requests.
     */
    public static void showDownloadButton(QyWebViewPanel panel) {
        panel.createDownloadButton();
    }

    public static TrackerBase getClickTracker(QyWebViewPanel panel) {
        return panel.clickTracker;
    }

    public static DownloadButtonView getDownloadButton(QyWebViewPanel panel) {
        return panel.downloadButton;
    }

    public static Context getHostContext(QyWebViewPanel panel) {
        return panel.context;
    }

    public static ProgressBar getProgressBar(QyWebViewPanel panel) {
        return panel.progressBar;
    }

    public static ArrayList getTrackingUrls(QyWebViewPanel panel) {
        return panel.trackingUrls;
    }

    public static void setDownloadUrl(QyWebViewPanel panel, String downloadUrl) {
        panel.downloadUrl = downloadUrl;
    }

    /**
     * Lets helpers trigger the same download flow as a button tap, with their own actionFrom
     * value.
     */
    public static void requestDownload(QyWebViewPanel panel, int actionFrom) {
        panel.handleDownloadAction(actionFrom);
    }

    /**
     * Reports true when no web view exists, that is before bindData or after releaseWebView.
     */
    public final boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }

        return true;
    }

    /**
     * Children are removed before destroy, and the fields are nulled afterwards. Later calls to
     * goBack or the JavaScript toggles then do nothing, and a second release is harmless.
     */
    public final void releaseWebView() {
        if (webView != null) {
            removeAllViews();
            webView.destroy();
        }

        webView = null;
        progressBar = null;
    }

    /**
     * Gets the undering {@link QyWebViewCore}.
     * @return {@link QyWebViewCore}
     */
    public final QyWebViewCore getWebView() {
        return webView;
    }

    /**
     * Goes back to the previous page.
     */
    public final void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Enables JavaScript feature of its undering {@link QyWebViewCore}.
     */
    public final void enableJavaScript() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * Disables JavaScript feature of its undering {@link QyWebViewCore}.
     */
    public final void disableJavaScript() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }

    /**
     * Binds a {@link QyWebViewDataBean} object to its undering {@link QyWebViewCore} and
     * loads the landing URL automatically.
     *
     * @param dataBean The {@link QyWebViewDataBean}.
     */
    public final void bindData(QyWebViewDataBean dataBean) {
        // The bean is stored before anything else, because createDownloadButton and the helper
        // classes read it through this field.
        this.dataBean = dataBean;
        downloadUrl = dataBean.getDownloadUrl();
        title = dataBean.getTitle();
        // The tracking URL is added before parsing, so it is kept even when the config JSON fails
        // to parse. A failed parse leaves config null and skips the whole landing-page block
        // below.
        try {
            trackingUrls.add(this.dataBean.getTrackingUrl());
            config = new JSONObject(dataBean.getConfigJson());
        } catch (Exception ignored) { }

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is attached to this panel, so the web view, progress bar and button are
        // looked up among this view's children.
        inflater.inflate(R.layout.qy_layout_web_view, this, true);

        progressBar = findViewById(R.id.qy_web_view_progressbar);
        webView = findViewById(R.id.qy_web_view_core);

        SslErrorWebViewClient adWebViewClient = new AdWebViewClient(QyWebViewPanel.this, context);
        webView.setWebChromeClient(new WebChromeClientImpl(QyWebViewPanel.this, context));

        // Turns on strict SSL handling on the client before it is attached to the web view.
        adWebViewClient.strictSsl = true;

        if(!(webView instanceof WebView)){
            webView.setWebViewClient(adWebViewClient);
        }else {
            NBSWebLoadInstrument.setWebViewClient((WebView) webView, adWebViewClient);
        }
        webView.setDownloadListener(new DownloadListenerImpl(this));

        // The landing URL is normalized before loading, and the load goes through the
        // instrumentation helper when the view branch is taken.
        String url = StringUtils2.normalizeUrl(this.dataBean.getLandingUrl());

        if(!(webView instanceof View)){
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        } else{
            NBSWebLoadInstrument.loadUrl((View) webView, url);
        }

        // Setup Download Button.
        if (this.dataBean.hasLandingPage() && (config != null)) {
            try {
                boolean showDownloadButton = false;
                final JSONObject landingPageBtn = config.optJSONObject("landingPageBtn");

                if (this.dataBean.isDownloadButtonEnabled()) {
                    // showType defaults to 1 when landingPageBtn or its key is missing, and the
                    // button is shown only when the bean enables it and showType is 1. With
                    // showType 2 it stays hidden unless auto-start creates it below.
                    int showTypeInner = 1;

                    if ((landingPageBtn != null) && (landingPageBtn.has("showType"))) {
                        showTypeInner = landingPageBtn.optInt("showType", 1);
                    }

                    if (showTypeInner == 1) {
                        showDownloadButton = true;
                    }
                }

                if (showDownloadButton) {
                    createDownloadButton();
                }

                final JSONArray lpSdks = config.optJSONArray("lpSdks");

                if (lpSdks != null) {
                    try {
                        for (int i = 0; i < lpSdks.length(); i++) {
                            trackingUrls.add(lpSdks.optString(i));
                        }
                    } catch (Exception ignored) { }
                }

                // The config value replaces the default and later decides whether actionFrom 1
                // requests are refused.
                canDownloadApk = config.optBoolean("canDownloadApk", true);

                // landingPageAppInfo defaults to 1. The text view is made visible only when the
                // renderer reports success, so a failed render leaves it hidden.
                if (1 == config.optInt("landingPageAppInfo", 1)) {
                    final JSONObject appInfo = config.optJSONObject("appInfo");

                    if (appInfo != null) {
                        final TextView appInfoTextView = findViewById(R.id.qy_web_view_app_info);

                        if (AppInfoRenderer.render(context, appInfo, appInfoTextView)) {
                            appInfoTextView.setVisibility(VISIBLE);
                            appInfoTextView.setGravity(Gravity.CENTER);
                        }
                    }
                }
            } catch (Exception ignored) { }
        }

        // Start downloading process if configured to do so.
        if (this.dataBean.isDownloadAutoStart()) {
            // createDownloadButton may still leave the button null when its conditions fail, hence
            // the second null check.
            if (downloadButton == null) {
                createDownloadButton();
            }

            if ((downloadButton != null) && (downloadButton.getState() != 1)) {
                // performClick goes through onClick, so auto-start takes the same actionFrom 2
                // path as a real tap. It is skipped while the button reports state 1.
                downloadButton.performClick();
            }
        }
    }

    public final void setClickTracker(ClickTracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    /**
     * Creates and configure the Download Button if necessary.
     */
    private void createDownloadButton() {
        // This is the only place the button field is assigned, so a non-null button means the bean
        // enabled it and a download URL existed at that time.
        if (dataBean.isDownloadButtonEnabled() && (downloadButton == null) && !TextUtils.isEmpty(downloadUrl)) {
            downloadButton = findViewById(R.id.qy_web_view_download_btn);

            // An 8 dp radius converted to pixels for the current display density.
            final int cornerRadius = DensityUtils.dpToPx(context, 8.0F);
            downloadButton.setCornerRadius(cornerRadius);
            downloadButton.setOnClickListener(this);
            downloadButton.setVisibility(View.VISIBLE);

            // The binder is bound to the URL and title before it is attached and applied to the
            // button.
            final DownloadButtonBinder downloadButtonBinder = new DownloadButtonBinder(downloadButton);
            downloadButtonBinder.bind(downloadUrl, title);
            downloadButton.setBinder(downloadButtonBinder);
            downloadButtonBinder.apply();
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Clicks from any other view are only passed on to the analytics hooks. After a
        // download-button tap, the click tracker is reset.
        if (view == downloadButton) {
            handleDownloadAction(2);

            if (null != clickTracker) {
                clickTracker.reset();
            }
        }

        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Marks user interaction for every touch that passes through this layout, including ones
        // headed for the web view. It returns the super result, so the events are not stolen.
        userTouched = true;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Opens landing page in other application if it is appropriate to do so.
     * When the data bean blocks opening other applications, a non-http request is
     * dropped until the user has touched the panel.
     *
     * @param panel the panel showing the page.
     * @param uri the Uri object to be examined.
     * @return true if the request was handled here, or false for a normal http(s) request.
     */
    public static boolean handleExternalUri(final QyWebViewPanel panel, final Uri uri) {
        final String scheme = uri.getScheme();
        // A URI with no scheme is left to the web view.
        if (scheme == null) {
            return false;
        }

        final ClickTracker clickTracker = panel.clickTracker;
        if (clickTracker != null) {
            final String url = uri.toString();

            // clickTimes[0] acts as a flag and clickTimes[1] as a timestamp. With a flag of 1
            // stamped at t, a request at t+300 ms clears both and resets the tracker, while one at
            // t+800 ms leaves them unchanged.
            if (clickTracker.clickTimes[0] == 1L) {
                if ((System.currentTimeMillis() - clickTracker.clickTimes[1]) <= 500L) {
                    clickTracker.clickTimes[1] = 0L;
                    clickTracker.clickTimes[0] = 0L;

                    clickTracker.reset();
                }
            }
        }

        // The scheme is compared in lower case, so TEL and Tel both open the dialer.
        final String lowerScheme = scheme.toLowerCase();

        if (lowerScheme.equals("tel")) {
            try {
                // Opens the dialer with the number filled in instead of placing a call; a failure
                // to start it is swallowed and the request still counts as handled.
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                panel.context.startActivity(intent);
            } catch (Exception ignored) { }
        } else if (!lowerScheme.startsWith("http")) {
            // If user never clicked since page begin to load, it must be
            // some scripts which wants to auto-jump at the first time.
            if (!panel.userTouched && panel.dataBean.isExternalOpenBlocked()) {
                // Returning true makes the web view drop the request, so a page cannot leave for
                // another app before any touch when the bean blocks external opening.
                return true;
            }

            // If no activity can handle the URI, the exception is swallowed and true is still
            // returned, so the page does not try to load it.
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                panel.context.startActivity(intent);
            } catch (Exception ignored) { }
        } else {
            // Return false to indicate that it needs to be handled as a conventional internet browser request.
            return false;
        }

        return true;
    }

    /**
     * Handles different user interaction type indicated by the param {@code actionFrom}.
     *
     * @param actionFrom the source of user interaction: 2 for a tap on the download button,
     *                   1 for other requests.
     */
    private void handleDownloadAction(final int actionFrom) {
        // Refuses only non-button requests; a button tap (2) still proceeds when canDownloadApk is
        // false.
        if ((actionFrom == 1) && (!canDownloadApk)) {
            ToastUtils.show(context, "请点击最底部的【下载按钮】进行下载。");
            return;
        }

        // Try opening application directly if installed.
        String appNameOrPkg = downloadButton.getAppPackage();

        // With no package name known to the button, the title is used for the installed-app check
        // and the launch.
        if (TextUtils.isEmpty(appNameOrPkg)) {
            appNameOrPkg = title;
        }

        if (AppLauncher.isAppInstalled(appNameOrPkg)) {
            String deepLink = dataBean.getPackageName();

            // It first tries launching with the bean's package name as a deep link, then a plain
            // launch, and shows a toast only when both fail. Returning afterwards means an
            // installed app is never downloaded again.
            if (!(AppLauncher.launchApp(true, context, deepLink, appNameOrPkg) || AppLauncher.launchApp(context, appNameOrPkg))) {
                ToastUtils.show(context, "发生未知错误。");
            }

            return;
        }

        // The task is built once from the bean and reused by later requests, so its record keeps
        // the values from the first call.
        if (downloadTask == null) {
            final DownloadRecord downloadRecord = new DownloadRecord();
            downloadRecord.title = title;
            downloadRecord.appName = dataBean.getAppName();
            downloadRecord.versionName = dataBean.getVersionName();
            downloadRecord.url = downloadUrl;
            downloadRecord.packageName = dataBean.getPackageName();

            downloadTask = new DownloadTask(downloadRecord.withExtra(dataBean.getExtra()));
        }

        // While the button is not in state 1, a non-button request asks for confirmation, and the
        // dialog's positive button hands off to ConfirmClickListener. Any other source queues the
        // task at once.
        if (downloadButton.getState() != 1) {
            if (actionFrom == 1) {
                final DialogInterface.OnClickListener mOnClickListener = new ConfirmClickListener(QyWebViewPanel.this);

                new AlertDialog.Builder(context)
                        .setTitle("是否下载该应用？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", mOnClickListener)
                        .create()
                        .show();
            } else {
                final DownloadManager2 downloadManager = DownloadManager2.getInstance();
                downloadManager.addTask(downloadTask);
            }
        } else {
            // In state 1, a non-button request only shows a toast, a button tap adds the task to
            // the manager again, and any other actionFrom value does nothing.
            if (1 == actionFrom) {
                ToastUtils.show(context, "已添加下载管理器中");
            } else if (2 == actionFrom) {
                final DownloadManager2 downloadManager = DownloadManager2.getInstance();
                downloadManager.addTask(downloadTask);
            }
        }
    }

}
