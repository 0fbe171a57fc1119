package com.velmera.sdk;

import com.velmera.media.VelmeraAdapterError;

public interface VelmeraSdkInitListener {
    void onSdkInitCallback(boolean success, VelmeraAdapterError error);
}
