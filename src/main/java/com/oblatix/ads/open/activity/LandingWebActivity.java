/*
 * Shows an ad's landing page in a WebView. onCreate inflates the layout by resource name, pads the
 * root below the status bar and then calls loadLandingPage. That method takes the title, URL and
 * channel from a serialized AdResponse extra, or from plain title and url extras when no ads are
 * present, then configures the WebView and loads the URL with headers chosen by channel.
 * LandingWebViewClient sets pageFinished once a page has loaded, and only after that does it route
 * navigations itself: http(s) links stay in the WebView and other schemes go to an external
 * activity.
 */
package com.oblatix.ads.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.helper.TrackingUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 广告落地页
 */
@NBSInstrumented
public class LandingWebActivity extends Activity {

    /**
     * The landing URL. It is reset to empty on each load and is also the fallback target when an
     * external scheme has no handler.
     */
    public String url;
    public TextView titleView;
    public WebView webView;
    /**
     * Empty unless it is read from the ad through AdDataUtils.getDspType; it selects the header
     * set used for the first load.
     */
    public String channel;
    /**
     * False until the first onPageFinished; shouldOverrideUrlLoading handles navigation itself
     * only once this is true.
     */
    public boolean pageFinished;
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadLandingPage() {
        try {
            Intent intent = getIntent();
            String title="";
            url ="";

            try {
                // A missing extra gives null and goes to the plain-extras branch. An extra of
                // another type throws instead, which leaves title and url empty and clears
                // channel.
                AdResponse adBean = (AdResponse) intent.getSerializableExtra("adBean");
                if (adBean != null && AdUtils2.isNotEmpty(adBean.ads)) {
                    AdResponse.AdItem adItem = adBean.ads.get(0);
                    // The title comes from material.landingInfo.page only when hasLandingPage
                    // agrees; otherwise it stays empty, while the URL is still read from the same
                    // first ad.
                    if (AdUtils2.hasLandingPage(adBean)) {   //有落地页样式
                        AdResponse.AdItem.AdMaterial material = adItem.material;
                        title = material.landingInfo.page.title;
                    }
                    AdResponse.AdItem.AdMaterial material = adItem.material;
                    if (material != null) {   //落地页地址
                        url = material.url;
                    }

                    channel = AdDataUtils.getDspType(adBean);
                } else { //非SDK业务
                    // Null extras are turned into empty strings, so setText and loadUrl always get
                    // non-null values.
                    title = intent.getStringExtra("title");
                    if(title == null){
                        title = "";
                    }
                    url = intent.getStringExtra("url");
                    if(url == null){
                        url = "";
                    }
                    channel = "";
                }
            } catch (Exception e) {
                // Any failure while reading the ad keeps whatever title and url were already set
                // and clears channel, so the default header set is used.
                channel = "";
            }


            // Views are found by resource name at runtime. If a lookup yields null, its first use
            // throws, and the outer catch then logs the error and finishes the activity.
            titleView = findViewById(getResources().getIdentifier("oblatix_s_title_tv", "id", getPackageName()));
            titleView.setText(title);
            // Selection lets a title with marquee ellipsizing scroll when it is too long to fit.
            titleView.setSelected(true);//running
            webView = findViewById(getResources().getIdentifier("oblatix_s_landing_web","id",getPackageName()));
            if (!(webView instanceof WebView)) {
                webView.setWebViewClient(new LandingWebViewClient());

            } else {

                NBSWebLoadInstrument.setWebViewClient(webView, new LandingWebViewClient());
            }
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            WebSettings weSettings = webView.getSettings();
            weSettings.setJavaScriptEnabled(true);
            weSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            weSettings.setDomStorageEnabled(true);
            weSettings.setDatabaseEnabled(true);
            weSettings.setAllowFileAccess(false);
            weSettings.setAllowContentAccess(false);

            Random r = TrackingUtils.random;
            // The sinax channel sends the shared TrackingUtils headers. Every other channel,
            // including an empty one, sends X-Requested-With with an empty value.
            if("sinax".equals(channel)){
                WebView view = webView;
                String pageUrl = url;
                Map<String, String> headers = TrackingUtils.getHeaders();
                if (!(view instanceof View)) {
                    JSHookAop.loadUrl(view, pageUrl, headers);
                    view.loadUrl(pageUrl, headers);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) view, pageUrl, headers);
                }
            }else{

                HashMap<String,String> header = new HashMap<>();
                header.put("X-Requested-With","");
                if (!(webView instanceof View)) {
                    JSHookAop.loadUrl(webView, url, header);
                    webView.loadUrl(url, header);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) webView, url, header);
                }
            }

            // Back steps through WebView history first and finishes only when there is no history
            // left. Exceptions are logged, so the click does not crash the activity.
            ImageView back = findViewById(getResources().getIdentifier("oblatix_s_back_icon","id",getPackageName()));
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    try {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }catch (Exception e){
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Close finishes at once and ignores any WebView history.
            ImageView closeIcon = findViewById(getResources().getIdentifier("oblatix_s_right_close","id",getPackageName()));
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // Any setup failure ends the activity, so a half-configured page never stays on
            // screen.
            Timber.e(e);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        try {
            // The layout must be set before loadLandingPage runs, because that method looks up its
            // views in it.
            setContentView(getResources().getIdentifier("oblatix_s_landing_web_layout", "layout", getPackageName()));
            int rootId = getResources().getIdentifier("oblatix_s_web_root","id",getPackageName());

            // These flags let the window draw under the status bar, so the root gets top padding
            // equal to the status bar height to keep content below it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            findViewById(rootId).setPadding(0,statusBarHeight,0,0);
            loadLandingPage();
        }catch (Exception e){
            // Failures here are only logged; unlike the catch in loadLandingPage, this one leaves
            // the activity open.
            Timber.e(e);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Writes pageFinished on the given instance and returns status unchanged; a null instance
     * throws.
     */
    public static boolean setPageFinished(LandingWebActivity instance, boolean status) {
        instance.pageFinished = status;
        return status;
    }

    @NBSInstrumented
    public class LandingWebViewClient extends NBSWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Before the first page finishes, returning false lets the WebView follow redirects on
            // its own. After that, http and https links are loaded again in this WebView and true
            // is returned.
            if(pageFinished){//页面加载完成 有重定向
                        try {
                            if (url.startsWith("http://") || url.startsWith("https://")) {

                                if (!(view instanceof WebView)) {
                                    JSHookAop.loadUrl(view, url);
                                    view.loadUrl(url);
                                } else {
                                    NBSWebLoadInstrument.loadUrl((View) view, url);
                                }
                                return true;
                            }

                            // 打开其他
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }catch (Exception e){
                            // When no app can handle the scheme, the landing url of the activity
                            // is opened externally instead.
                            if(e instanceof ActivityNotFoundException){//跳转界面异常
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LandingWebActivity.this.url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                return true;
                            }else{
                                // Other errors are logged, and written to file when shouldWriteLog
                                // allows it; returning false then lets the WebView handle the URL
                                // itself.
                                Timber.isWriteFile(AdUtils2.shouldWriteLog()).w(e);
                            }
                            //处理异常 如果跳转链接异常
                            return false;
                        }
                    }

            return false;
        }


        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            // Set after super, so the base client's handling runs first. It is not reset
            // afterwards, so it stays true for every later page.
            pageFinished = true;
        }
    }


    /**
     * Only records the key code. Back is not routed to the WebView here, so it follows the default
     * Activity handling rather than the history logic of the back icon.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);


        return super.onKeyDown(keyCode, event);
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to push tracking only; getIntent keeps the old intent and the page
        // is not reloaded.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    // 统计
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    //统计
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        // Each lifecycle override wraps the super call in a begin and end instrumentation pair.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    //统计
    public void onStop() {
        // Stop reports a single event before super, instead of a begin and end pair.
        NBSAppInstrumentation.activityStop(this);

        super.onStop();
    }
}
