package com.oblatix.ads.core;

import android.content.Context;

import com.oblatix.ads.core.api.PrivacyConfig;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.bean.SDKInfo;
import com.oblatix.ads.core.bean.StarsAdsConfig;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.stu.logging.ConsoleLogTree;

/**
 * Holds what the Stars SDK was started with: the application context, its version and the host's
 * config (app secret, privacy config, log switch).
 */
public class StarsCoreSdk {
    private static final StarsCoreSdk INSTANCE = new StarsCoreSdk();

    private Context context;
    private SDKInfo sdkInfo;
    private StarsAdsConfig config;
    private boolean treesPlanted;
    private ConfigBean.LogConfig logConfig;

    public static StarsCoreSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, SDKInfo sdkInfo, StarsAdsConfig config) {
        this.context = context;
        this.sdkInfo = sdkInfo;
        this.config = config;
        CoreConstant.APP_SECRET = config.getAppSecret();
        if (!treesPlanted) {
            treesPlanted = true;
            Timber.plant(new ConsoleLogTree());
        }
        // The SDK's database (cached ads, downloads, events and statistics) opens with the SDK.
        DataHelperFactory.getInstance().init();
    }

    public Context getContext() {
        return context;
    }

    /** The host's privacy config; before init, one that allows nothing. */
    public PrivacyConfig getPrivacyConfig() {
        if (config == null || config.getConfig() == null) {
            return new PrivacyConfig.Builder().build();
        }
        return config.getConfig();
    }

    public boolean isLogEnabled() {
        return config != null && config.isLogEnabled();
    }

    public String getCurrentSDKVersion() {
        return sdkInfo == null ? "" : sdkInfo.getVersionName();
    }

    /** The log settings of the server's configuration, set when the configuration is applied. */
    public void setLogConfig(ConfigBean.LogConfig logConfig) {
        this.logConfig = logConfig;
    }
}
