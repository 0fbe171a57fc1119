/*
 * Opens an ad's deep link on click and routes the outcome. When no deep-link callback was given at
 * construction, it builds one that reports the ad's deep-link trackers on success and calls the
 * handler callback on failure. Any exception while opening is logged and also calls that callback.
 */
package com.velmera.adx.core.clickhandler;

import android.content.Context;

import com.velmera.adx.core.LMAdReportUtils;
import com.velmera.adx.model.AxNativeModel;
import com.velmera.adx.util.LogUtils;
import com.velmera.adx.view.AdClickView;

public class DeepHandler implements AbstractClickHandler {
    AdClickView.DeepLinkCallback deepLinkCallback;

    public DeepHandler(AdClickView.DeepLinkCallback deepLinkCallback) {
        this.deepLinkCallback = deepLinkCallback;
    }

    @Override
    public void handler(
            Context context,
            AxNativeModel nativeModel,
            AbstractClickHandlerCallback callback
    ) {
        try {
            // The default callback is built per call, so it always uses the callback of this call.
            AdClickView.DeepLinkCallback linkCallback = deepLinkCallback;
            if (linkCallback == null) {
                linkCallback = new AdClickView.DeepLinkCallback() {
                    @Override
                    public void onStartDeepLink() {

                    }

                    @Override
                    public void onAskDialog() {

                    }

                    @Override
                    public void onDeepLinkJumpFail(
                            AxNativeModel nativeModel,
                            String errMessage
                    ) {
                        // Failure is passed back to the caller of handler through its callback.
                        callback.callback();
                    }

                    @Override
                    public void onDeepLinkJumpSuccess(
                            AxNativeModel nativeModel,
                            long currentTime
                    ) {
                        // Trackers are reported only when the ad carries deep info; the handler
                        // callback is not called on success.
                        if (nativeModel.deepInfo != null) {
                            LMAdReportUtils.reportUrl(nativeModel.deepInfo.deepTrackers, null);
                        }
                    }
                };
            }
            AdClickView.openDeepLink(context, nativeModel, linkCallback);
        } catch (Exception e) {
            LogUtils.e("openDeepLink failed::" + e.getMessage());
            // When a constructor callback was supplied, this is the only place where this class
            // calls the handler callback.
            callback.callback();
        }
    }
}
