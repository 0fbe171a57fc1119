/*
 * Reports the outcome of one ad HTTP request for one slot. onStart stores the request in the
 * shared CallbackRegistry under the request id, and onError removes that entry, decodes and
 * decrypts the body, parses it into an AdResult and passes either the ads or an error to the load
 * callback. A nonzero status with a non-empty body is treated as the payload; any other result is
 * reported as error 10001.
 */
package com.oblatix;

import android.text.TextUtils;
import android.util.Base64;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.List;

public final class AdRequestHandler implements RequestCallback {
    public final String requestId;
    public final AdLoadCallback listener;
    public final AdSlot adSlot;

    public AdRequestHandler(AdSlot adSlot, AdLoadCallback adLoadCallback, String requestId) {
        this.requestId = requestId;
        this.listener = adLoadCallback;
        this.adSlot = adSlot;
    }

    @Override
    public final void onStart(HttpRequest httpRequest) {
        CallbackRegistry registry = CallbackRegistry.INSTANCE;
        // Without both an id and a request nothing is stored, so onError later finds no pending
        // entry to reset.
        if (this.requestId != null && httpRequest != null) {
            registry.pendingCallbacks.put(this.requestId, httpRequest);
        }
    }

    @Override
    public final void onError(HttpRequest httpRequest, int i, String str) {
        try {
            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            if (this.requestId != null) {
                // Removing the entry instead of only reading it means a finished request is not
                // kept in the shared map; if no entry exists, this step is skipped.
                HttpRequest pending = (HttpRequest) registry.pendingCallbacks.remove(this.requestId);
                if (pending != null) {
                    pending.callback = Callbacks.EMPTY;
                }
            }
            if (i != 0 && !TextUtils.isEmpty(str)) {
                String decrypt;
                try {
                    // The body is decoded as Base64 with flag 2 (NO_WRAP) and then decrypted with
                    // the lookup key; any exception becomes null and is reported below as error
                    // 10002.
                    decrypt = ClickTimer.decrypt(Base64.decode(str.getBytes("UTF-8"), 2), LookupKeys.getLookupKey());
                } catch (Exception e) {
                    decrypt = null;
                }
                if (TextUtils.isEmpty(decrypt)) {
                    if (this.listener != null) {
                        AdErrorImpl adErrorImpl = new AdErrorImpl();
                        adErrorImpl.code = 10002;
                        adErrorImpl.message = "解析失败";
                        this.listener.onError(adErrorImpl);
                    }
                    return;
                }
                AdResult parseAdResponse = AdResponseParser.parseAdResponse(this.adSlot, decrypt);
                if (this.listener != null) {
                    if (parseAdResponse.success) {
                        // A base price of zero or less skips the floor check. With a base price of
                        // 100, a first ad whose index is 80 is rejected with error 10026. An empty
                        // ad list counts as 0, so it is always rejected when a floor is set.
                        if (this.adSlot.getBasePrice() > 0) {
                            List list = parseAdResponse.response.ads;
                            if ((!(list == null || list.isEmpty()) ? ((VideoData) list.get(0)).index : 0) < this.adSlot.getBasePrice()) {
                                this.listener.onError(new AdErrorImpl(10026, "广告价格低于底价！", null));
                                return;
                            }
                        }
                        AdDispatcher.dispatch(this.listener, this.adSlot, parseAdResponse);
                        return;
                    }
                    this.listener.onError(parseAdResponse.error);
                    return;
                }
                return;
            }
            if (this.listener != null) {
                AdErrorImpl adErrorImpl2 = new AdErrorImpl();
                adErrorImpl2.code = 10001;
                adErrorImpl2.message = "无广告！";
                this.listener.onError(adErrorImpl2);
            }
        } finally {
            // This runs on every path, including early returns and exceptions, so the request's
            // callback is always replaced with Callbacks.EMPTY.
            httpRequest.callback = Callbacks.EMPTY;
        }
    }
}
