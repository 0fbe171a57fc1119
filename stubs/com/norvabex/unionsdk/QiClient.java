/*
 * Stand-in for the norvabex union SDK (com.norvabex.unionsdk, not in the tree): a client of one ad
 * platform. It has no ad server, so every load answers no fill, on the main thread as the SDK does.
 */
package com.norvabex.unionsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class QiClient {
    public static final int ERROR_NO_FILL = 20001;

    QiClient() {
    }

    public void loadAd(QiSlot slot, final NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_FILL, "no fill");
            }
        });
    }

    public interface NativeAdListener {
        void onNativeAdLoad(List qiNativeAds);

        void onError(int code, String message);
    }
}
