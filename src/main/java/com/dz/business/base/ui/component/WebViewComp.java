package com.dz.business.base.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dz.business.base.R;
import com.dz.business.base.ui.web.DzWebView;
import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase;
import com.dz.business.base.ui.web.jsinterface.JsInterfaceRegistry;
import com.dz.foundation.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's web page component on the system WebView (a DzWebView): it loads a url, shows a
 * loading bar and an error page with a retry, keeps temporary values for the helpers of the page,
 * hands the web view's callbacks on to the registered clients and its events to the action
 * listeners, and adds the registered JavaScript interfaces. Declared in Java so that its callers
 * reach each getter both as a call and as a property.
 */
public class WebViewComp extends FrameLayout implements BaseComp {

    public final String TAG = "WebViewComp";

    /** Events of the component; each has an empty default. */
    public interface ActionListener {
        default void onEvent(String name) {
        }

        default void onErrorPageShown(String scene) {
        }

        default void onRetryClick() {
        }

        default void onUrlChanged(String url) {
        }

        default void onSceneChanged(String scene) {
        }

        default void onPageClosed() {
        }
    }

    private final DzWebView webView;
    private final ProgressBar loadingBar;
    private final TextView errorView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> tempData = new HashMap<>();
    private final List<WebViewClient> clientCallbacks = new CopyOnWriteArrayList<>();
    private final List<ActionListener> actionListeners = new CopyOnWriteArrayList<>();
    private Function1<? super String, Unit> titleListener;
    private Function1<? super String, Unit> pageFinishedListener;
    private boolean showLoadingBar = true;
    private boolean showingError;
    private boolean destroyed;
    private int reuseTimes;
    private String url;

    public WebViewComp(Context context) {
        this(context, null);
    }

    public WebViewComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new DzWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        loadingBar.setMax(100);
        loadingBar.setVisibility(GONE);
        addView(loadingBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (2 * getResources().getDisplayMetrics().density), Gravity.TOP));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setText(R.string.bbase_refresh);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(v -> {
            for (ActionListener listener : actionListeners) {
                listener.onRetryClick();
            }
            reloadUrl();
        });
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView.setWebViewClient(new Client(webView.new MyWebViewClient()));
        webView.loadProgressCallback = progress -> {
            loadingBar.setProgress(progress);
            loadingBar.setVisibility(showLoadingBar && progress < 100 ? VISIBLE : GONE);
            return Unit.INSTANCE;
        };
        webView.loadTitleCallback = title -> {
            if (titleListener != null && title != null) titleListener.invoke(title);
            return Unit.INSTANCE;
        };
        for (JsInterfaceBase jsInterface : JsInterfaceRegistry.instance().createInterfaces(this)) {
            webView.addJavascriptInterface(jsInterface, jsInterface.getInterfaceName());
        }
    }

    /** Loads url in the page. */
    public void bindData(String url) {
        this.url = url;
        hideError();
        for (ActionListener listener : actionListeners) {
            listener.onUrlChanged(url);
        }
        if (url != null) webView.loadUrl(url);
    }

    /** Counts one more hand-over of this component to a page (by whoever keeps components for reuse). */
    public void onReuse() {
        reuseTimes++;
    }

    public DzWebView getWebView() {
        return webView;
    }

    @Override
    public View getOriginWebView() {
        return webView;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public String getPageTitle() {
        return webView.getTitle();
    }

    /** The resource task the page runs, as the page's helpers keep it under "resourceTaskId". */
    @Override
    public String getResourceTaskId() {
        Object id = getTempData("resourceTaskId");
        return id == null ? null : id.toString();
    }

    @Override
    public ViewGroup getRootContentView() {
        return this;
    }

    @Override
    public String getWebViewUrl() {
        String current = webView.getUrl();
        return current != null ? current : url;
    }

    @Override
    public boolean isShowingError() {
        return showingError;
    }

    @Override
    public int getReuseTimes() {
        return reuseTimes;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public Object getTempData(String key) {
        synchronized (tempData) {
            return tempData.get(key);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getTempData(String key, T defaultValue) {
        synchronized (tempData) {
            Object value = tempData.get(key);
            return value != null ? (T) value : defaultValue;
        }
    }

    @Override
    public void putTempData(String key, Object value) {
        synchronized (tempData) {
            tempData.put(key, value);
        }
    }

    public void removeTempData(String key) {
        synchronized (tempData) {
            tempData.remove(key);
        }
    }

    @Override
    public Map<String, Object> getAllTempData() {
        synchronized (tempData) {
            return new HashMap<>(tempData);
        }
    }

    @Override
    public void evalJs(String js) {
        evaluateJavascript(js, null);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (destroyed) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, callback);
        } else {
            mainHandler.post(() -> {
                if (!destroyed) webView.evaluateJavascript(script, callback);
            });
        }
    }

    @Override
    public void callWebViewJsMethod(String method, String... params) {
        List<String> quoted = new ArrayList<>();
        for (String param : params) {
            quoted.add("'" + param.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                    .replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "'");
        }
        evalJs(method + "(" + String.join(",", quoted) + ")");
    }

    @Override
    public void reloadUrl() {
        hideError();
        if (webView.getUrl() != null) {
            webView.reload();
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void showRefresh(String reason) {
        LogUtil.INSTANCE.logInfo(TAG, "showRefresh: " + reason);
        showingError = true;
        errorView.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);
        for (ActionListener listener : actionListeners) {
            listener.onErrorPageShown(reason);
        }
    }

    private void hideError() {
        showingError = false;
        errorView.setVisibility(GONE);
    }

    public void setWebTitleListener(Function1<? super String, Unit> listener) {
        titleListener = listener;
    }

    public void setOnPageFinished(Function1<? super String, Unit> listener) {
        pageFinishedListener = listener;
    }

    public void setShowLoadingBar(boolean show) {
        showLoadingBar = show;
        if (!show) loadingBar.setVisibility(GONE);
    }

    public void setOnShowFileChooser(Function2<? super ValueCallback<Uri[]>, ? super WebChromeClient.FileChooserParams, Unit> chooser) {
        webView.setOnFileChooser(chooser);
    }

    public void addClientCallback(WebViewClient client) {
        if (client != null && !clientCallbacks.contains(client)) clientCallbacks.add(client);
    }

    public void removeClientCallback(WebViewClient client) {
        clientCallbacks.remove(client);
    }

    public void clearClientCallbacks() {
        clientCallbacks.clear();
    }

    public void addActionListener(ActionListener listener) {
        if (listener != null && !actionListeners.contains(listener)) actionListeners.add(listener);
    }

    public void clearActionListeners() {
        actionListeners.clear();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /** Closes the page for good: listeners hear onPageClosed, then the web view is destroyed. */
    public void destroy() {
        if (destroyed) return;
        for (ActionListener listener : actionListeners) {
            listener.onPageClosed();
        }
        destroyed = true;
        removeView(webView);
        webView.destroy();
    }

    /** The web view's client: DzWebView's own handling first, then every registered client. */
    private final class Client extends WebViewClient {
        private final WebViewClient base;

        Client(WebViewClient base) {
            this.base = base;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            for (WebViewClient client : clientCallbacks) {
                if (client.shouldOverrideUrlLoading(view, request)) return true;
            }
            return base.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            for (WebViewClient client : clientCallbacks) {
                WebResourceResponse response = client.shouldInterceptRequest(view, request);
                if (response != null) return response;
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            base.onPageStarted(view, url, favicon);
            if (showLoadingBar) loadingBar.setVisibility(VISIBLE);
            for (WebViewClient client : clientCallbacks) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            base.onPageFinished(view, url);
            loadingBar.setVisibility(GONE);
            for (WebViewClient client : clientCallbacks) {
                client.onPageFinished(view, url);
            }
            if (pageFinishedListener != null) pageFinishedListener.invoke(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            for (WebViewClient client : clientCallbacks) {
                client.onReceivedError(view, request, error);
            }
            if (request != null && request.isForMainFrame()) {
                showRefresh("onReceivedError " + (error != null ? error.getErrorCode() : ""));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            for (WebViewClient client : clientCallbacks) {
                client.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            for (WebViewClient client : clientCallbacks) {
                client.onReceivedSslError(view, handler, error);
            }
            base.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            for (WebViewClient client : clientCallbacks) {
                client.onRenderProcessGone(view, detail);
            }
            showRefresh("onRenderProcessGone");
            return true;
        }
    }
}
