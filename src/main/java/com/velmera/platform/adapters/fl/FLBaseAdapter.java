package com.velmera.platform.adapters.fl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.fl.saas.adx.base.exception.FLError;
import com.velmera.media.Logger;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraAdapterBase;

/**
 * Shared by the FL format adapters: the context to load with and the error conversion.
 */
public class FLBaseAdapter extends VelmeraAdapterBase {

    public FLBaseAdapter(Logger logger) {
        super(logger);
    }

    public Context getContext(@Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }

    public VelmeraAdapterError toVelmeraError(FLError error) {
        return error == null ? VelmeraAdapterError.NO_FILL : new VelmeraAdapterError(error.getCode(), error.getMsg());
    }
}
