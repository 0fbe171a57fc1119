package com.velmera.sdk;

import android.app.Application;

import com.velmera.common.utils.ThreadUtils;
import com.velmera.core.net.NetClient;
import com.velmera.impl.ad.AdInitImpl;
import com.velmera.utils.ActivityUtils;

/**
 * The SDK's entry: init applies the stored or fetched configuration and starts its networks; the
 * listener hears once the SDK can serve ads, on the main thread.
 */
public class VelmeraSdk {
    public static final String VERSION = "1.0.0";

    private static final VelmeraSdkCore CORE = new VelmeraSdkCore();
    private static final AdInitImpl AD_INIT = new AdInitImpl();

    public static void init(Application application, VelmeraInitConfig config, VelmeraSdkInitListener listener) {
        VelmeraSdkConfiguration.setApplication(application);
        VelmeraSdkConfiguration.Instance.apply(config);
        NetClient.setServerUrl(config.getServerUrl());
        ActivityUtils.track(application);
        AD_INIT.initAd(config, (success, error) -> {
            if (success) {
                VelmeraSdkConfiguration.Instance.setInit(true);
            }
            if (listener != null) {
                ThreadUtils.runOnMain(() -> listener.onSdkInitCallback(success, error));
            }
        });
    }

    public static boolean isInitialized() {
        return VelmeraSdkConfiguration.Instance.isInit();
    }

    public static VelmeraSdkCore getCore() {
        return CORE;
    }
}
