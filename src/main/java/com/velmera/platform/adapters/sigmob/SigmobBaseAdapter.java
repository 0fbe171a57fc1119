/*
 * Shared base for the Sigmob adapters, holding the requested placement id and bidding flag plus
 * error and context helpers.
 */
package com.velmera.platform.adapters.sigmob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraAdapterBase;
import com.sigmob.windad.WindAdError;

public  class  SigmobBaseAdapter extends VelmeraAdapterBase {

    public String mSpaceId;
    public boolean isBidding = false;

    public SigmobBaseAdapter(Logger logger) {
        super(logger);
    }

    /**
     * Copies the Sigmob code and message unchanged into the mediation error type. adError must not
     * be null.
     */
    public VelmeraAdapterError changeError(WindAdError adError) {
        return new VelmeraAdapterError(adError.getErrorCode(), adError.getMessage());
    }

    /**
     * Prefers the given activity's application context and falls back to the base class's
     * application context when the activity is null.
     */
    public Context getContext(final @Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }

}
