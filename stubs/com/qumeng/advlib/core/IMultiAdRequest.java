// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package com.qumeng.advlib.core;

import android.os.Handler;
import android.os.Looper;

public class IMultiAdRequest {
    /** Requests the ad that the param describes; the stand-in has none and answers no fill. */
    public void invokeADV(AdRequestParam param) {
        AdRequestParam.ADLoadListener listener = param == null ? null : param.getAdLoadListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
        }
    }
}
