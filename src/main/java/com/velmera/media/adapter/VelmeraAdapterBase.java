package com.velmera.media.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.velmera.media.Logger;
import com.velmera.media.VelmeRaLossInfo;
import com.velmera.sdk.VelmeraSdkConfiguration;

/**
 * Base of every format adapter: the SDK's logger, the application context and the bidding result.
 */
public class VelmeraAdapterBase {
    public static final String TAG = "VelmeraAdapter";

    protected final Logger mLogger;
    private Boolean bidWin;

    public VelmeraAdapterBase(Logger logger) {
        this.mLogger = logger;
    }

    public void log(String message) {
        if (mLogger != null) {
            mLogger.iLog(getClass().getSimpleName(), message);
        }
    }

    public Context getApplicationContext() {
        return VelmeraSdkConfiguration.getApplication();
    }

    /** Called once the auction this ad took part in is decided. */
    public void onBidingCallback(boolean win, @Nullable VelmeRaLossInfo lossInfo) {
        bidWin = win;
        log("onBidingCallback win: " + win + (lossInfo != null ? " winPrice: " + lossInfo.winPrice : ""));
    }

    /** Null until the auction is decided. */
    @Nullable
    public Boolean getBidWin() {
        return bidWin;
    }
}
