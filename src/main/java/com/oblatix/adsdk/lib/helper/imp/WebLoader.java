/*
 * Loads a url into a web view and sets up the state that its web view and chrome clients read back
 * through this loader. Before loading, it takes a serialized PlayerInfo2 from the launching
 * activity's intent, and it caches the QA url list and QA timeout from the SDK config. The clients
 * are attached after the load starts, and each gets this loader. The helpers then match urls
 * against the cached list and bound the cached timeout, using the public fields that other classes
 * share.
 */
package com.oblatix.adsdk.lib.helper.imp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.BackNavWebView;
import com.oblatix.PlayerInfo2;
import com.oblatix.TimeoutRunnable;
import com.oblatix.WebChromeHandler;
import com.oblatix.adsdk.lib.PtgAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public final class WebLoader {

    /**
     * Built with this loader; a timeout task later posts it to the main handler after qaTimeout
     * milliseconds.
     */
    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this);
    public TextView titleView;
    public ProgressBar progressBar;
    public BackNavWebView webView;
    public int qaTimeout;
    public PlayerInfo2 playerInfo;
    public List qaList;

    public final void loadWebPage(Activity activity, TextView aTextView, BackNavWebView webView, ProgressBar progressBar, String url) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // Left unchanged (null on a fresh loader) when there is no activity, no intent, or
                // no extra under this key.
                this.playerInfo = (PlayerInfo2) intent.getSerializableExtra("playerInfo");
            }
        }
        this.qaList = PtgAdSdk.getConfig().getQaList();
        this.qaTimeout = PtgAdSdk.getConfig().getQaNRTime();
        this.webView = webView;
        this.progressBar = progressBar;
        this.titleView = aTextView;
        // A non-View web view goes through the JSHookAop hook and then a direct loadUrl; a View
        // goes through NBSWebLoadInstrument only.
        if (!(webView instanceof View)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        } else {
            NBSWebLoadInstrument.loadUrl((View) webView, url);
        }
        if (this.webView != null) {
            // The client and the chrome handler both receive this loader, so the fields assigned
            // above must be set before they are built.
            this.webView.setWebViewClient(new WebManager$1(this, activity));
        }
        if (this.webView != null) {
            this.webView.setWebChromeClient(new WebChromeHandler(this, activity));
        }
    }

    // Returns the first configured entry that prefixes the url or is contained in its decoded form.
    public static String findMatchedQa(WebLoader loader, String rawUrl) {
        // This empty string is returned when the list is null or empty or nothing matches.
        // rawUrl must not be null.
        String str = "";

        // A null or empty list skips all matching.
        if (loader.qaList != null && !loader.qaList.isEmpty()) {
            String url = "";
            try {
                // On a decode failure url stays empty, so only the raw prefix test can match.
                url = URLDecoder.decode(rawUrl, "UTF-8");
            } catch (Exception ignored) {
            }
            Iterator iterator = loader.qaList.iterator();

            while (iterator.hasNext()) {

                String next = (String) iterator.next();
                // Example: with entry "a/b", raw "q=a%2Fb" does not start with it, but it decodes
                // to "q=a/b", which contains it, so the entry is returned.
                if (!rawUrl.startsWith(next)) {
                    try {
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        if (!url.contains(next)) {
                            continue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                // List order decides ties: the first entry that matches wins.
                return next;
            }
        }

        return str;

    }

    public static boolean clampQaTimeout(WebLoader loader) {
        boolean res = false;
        // A zero or negative timeout counts as disabled; it is left as is and false is returned.
        if (loader.qaTimeout <= 0) {
            res = false;
            return res;
        } else {
            // Example: 200 becomes 500, 8000 becomes 5000, and 1200 stays 1200.
            loader.qaTimeout = Math.max(500, Math.min(loader.qaTimeout, 5000));
            res = true;
            return res;
        }
    }


}
