/*
 * Connects page JavaScript to the ad template web view. Calls arriving through handleNativeMethod
 * are posted to the main thread as tasks, and onNativeResult turns the page's JSON result into a
 * render success or failure on the view's template listener.
 */
package com.oblatix;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.oblatix.ad.widget.web.AdTemplateWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdJsBridge {
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdTemplateWebView webView;

    public AdJsBridge(AdTemplateWebView adTemplateWebView) {
        this.webView = adTemplateWebView;
    }

    // Parses the JSON result sent from the page and reports success or failure to the web view's listener.
    public static void onNativeResult(AdJsBridge bridge, String result) {
        try {
            JSONObject object;
            if (StrUtils.isEmpty(result)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(result);
            }
            // Only isSuccess equal to 1 counts as success. An empty or null result becomes an
            // empty object, so it reports failure with an empty error.
            if (object.optInt("isSuccess", 0) == 1) {
                bridge.webView.templateListener.onRenderSuccess();
            } else {
                String error = object.optString("error", "");
                bridge.webView.templateListener.onRenderFailed(error);
            }
        } catch (JSONException e) {
            bridge.webView.templateListener.onRenderFailed("");
        }
    }

    @JavascriptInterface
    public void handleNativeMethod(String methodName, String params) {
        if (this.webView == null) {
            return;
        }
        // JavaScript interface calls arrive on a background thread, so the work is handed to the
        // main looper before it touches the view.
        this.mainHandler.post(new NativeMethodTask(this, methodName, params));
    }
}
