package com.velmera.platform.adapters.oblatix;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraAdapterBase;

/**
 * Base for Oblatix adapters that build their ad objects from an application context rather than an
 * activity.
 */
public class OblatixBaseAdapter extends VelmeraAdapterBase {

    public OblatixBaseAdapter(@NonNull Logger logger) {
        super(logger);
    }

    /**
     * Uses the given activity's application context, or the base class's when none is given, so
     * the ad object never holds the activity itself.
     */
    public Context getContext(@Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }
}
