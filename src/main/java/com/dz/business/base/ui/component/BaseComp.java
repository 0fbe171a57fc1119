package com.dz.business.base.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import java.util.Map;

/**
 * A web page component as the helpers around it see it: its page, the temporary values kept on it
 * and the scripts run in it. The web view components implement it. Declared in Java so that its
 * callers reach each getter both as a call and as a property.
 */
public interface BaseComp {

    Activity getActivity();

    /** The title of the page loaded. */
    String getPageTitle();

    /** The id of the resource task the page runs for. */
    String getResourceTaskId();

    /** The view the page's native views are laid over. */
    ViewGroup getRootContentView();

    /** The web view itself. */
    View getOriginWebView();

    String getWebViewUrl();

    boolean isShowingError();

    /** How often the component was handed to another page. */
    int getReuseTimes();

    Object getTempData(String key);

    /** The value kept under key, or defaultValue when there is none. */
    <T> T getTempData(String key, T defaultValue);

    void putTempData(String key, Object value);

    Map<String, Object> getAllTempData();

    void evalJs(String js);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    /** Calls the page's function method with params as its string arguments. */
    void callWebViewJsMethod(String method, String... params);

    void reloadUrl();

    /** Shows the error page with its refresh button; reason is logged. */
    void showRefresh(String reason);
}
