/*
 * Connects the mediation layer to the FL ad SDK. initialize turns the optional custom controller
 * into an FLParamConfig of device-identifier and location permissions, and switches off
 * personalization and install-status collection. It then runs FLConfig init with the app id from
 * the custom extra parameters and reports the outcome to the listener. Each create method builds a
 * fresh format adapter that shares this adapter's logger, and collectSignal does nothing.
 */
package com.velmera.platform.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.impl.params.VelmeraSignalCollectParamsImpl;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraAdapter;
import com.velmera.media.adapter.VelmeraAppOpenAdapter;
import com.velmera.media.adapter.VelmeraBannerAdAdapter;
import com.velmera.media.adapter.VelmeraInterstitialAdapter;
import com.velmera.media.adapter.VelmeraNativeAdAdapter;
import com.velmera.media.adapter.VelmeraRewardedAdapter;
import com.velmera.media.adapter.listener.VelmeraSignalCollectListener;
import com.velmera.media.adapter.params.VelmeraInitAdapterParams;
import com.velmera.platform.adapters.fl.FLBannerAdapter;
import com.velmera.platform.adapters.fl.FLInterstitialAdapter;
import com.velmera.platform.adapters.fl.FLRewardAdapter;
import com.velmera.platform.adapters.fl.FLSplashAdapter;
import com.velmera.platform.adapters.fl.FLUnifiedNativeAdapter;
import com.velmera.sdk.VelmeraCustomController;
import com.fl.saas.adx.api.FLConfig;
import com.fl.saas.adx.api.FLParamConfig;
import com.fl.saas.adx.base.bean.CustomLocation;

import java.util.ArrayList;
import java.util.List;

public class FLPlatformAdapter extends VelmeraAdapter {

    public FLPlatformAdapter(Logger logger) {
        super(logger);
    }

    /**
     * Reads "app_id" from the custom extra parameters, so the init parameters must carry it under
     * exactly that key.
     */
    private String getAppId(VelmeraInitAdapterParams params) {
        return params.getCustomExtraParameters().getString("app_id");
    }

    /**
     * Prefers the activity's application context, so no activity reference is passed on, and falls
     * back to the adapter's own application context when no activity is given.
     */
    private Context getContext(@Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.2";
    }

    @Override
    public String getSdkVersion() {
        return "1.0.2";
    }

    @Override
    public void initialize(@NonNull VelmeraInitAdapterParams params, @Nullable Activity activity, @NonNull OnCompletionListener listener) {
        try {
            // Both flags are set before init and whether or not a controller exists, so
            // personalization and install-status collection stay off even when the host allows
            // them.
            FLConfig.getInstance().setPersonalizedState(false);
            FLConfig.getInstance().setEnableCollectAppInstallStatus(false);
            final VelmeraCustomController velmeraCustomController = params.getCustomController();
            // Stays null when no custom controller is supplied, and init then receives a null
            // config.
            FLParamConfig config = null;
            if (velmeraCustomController != null) {
                // Stays null when the controller has no location, so setCustomLocation receives
                // null; a controller location of 31.2, 121.5 becomes CustomLocation(31.2, 121.5).
                CustomLocation customLocation = null;
                if (velmeraCustomController.getLocation() != null){
                    double lat = velmeraCustomController.getLocation().getLatitude();
                    double lon = velmeraCustomController.getLocation().getLongitude();
                    customLocation = new CustomLocation(lat, lon);
                }

                final List<String> packageList = new ArrayList<>();
                final List<PackageInfo> appList = velmeraCustomController.getAppList();
                if (appList != null && !appList.isEmpty()) {
                    for (int i = 0; i < appList.size(); i++) {
                        packageList.add(appList.get(i).packageName);
                    }
                }

                // Each permission flag is copied from the controller next to its custom value.
                // IMSI and boot ID are always refused and sensor use is always allowed, whatever
                // the controller says.
                config = new FLParamConfig.Builder()
                        .setCanUseAndroid(velmeraCustomController.isCanUseAndroidId())
                        .setCustomAndroidId(velmeraCustomController.getAndroidId())
                        .setCanUseMac(velmeraCustomController.isCanUseMacAddress())
                        .setCustomMac(velmeraCustomController.getMacAddress())
                        .setCanUseIMEI(velmeraCustomController.isCanUsePhoneState())
                        .setCustomIMEI(velmeraCustomController.getDevImei())
                        .setCanUseOaid(velmeraCustomController.isCanUseOaid())
                        .setCustomOaid(velmeraCustomController.getDevOaid())
                        .setCanUseIMSI(false)
                        .setCanUseBootID(false)
                        .setCanUseLocation(velmeraCustomController.isCanUseLocation())
                        .setCustomLocation(customLocation)
                        .setCanUseSensor(true)
                        .build();
            }

            // Success is reported as soon as init returns without throwing. Any exception from the
            // config building above or from init is reported as failure with its message, which
            // may be null.
            FLConfig.getInstance().init(getContext(activity), getAppId(params), "", config, params.debugMode());
            listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
        } catch (Exception e) {
            listener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, e.getMessage());
        }
    }

    @Override
    public VelmeraBannerAdAdapter createBannerAdapter() {
        return new FLBannerAdapter(mLogger);
    }

    @Override
    public VelmeraInterstitialAdapter createVelmeraInterstitialAdapter() {
        return new FLInterstitialAdapter(mLogger);
    }

    @Override
    public VelmeraRewardedAdapter createRewardedAdapter() {
        return new FLRewardAdapter(mLogger);
    }

    @Override
    public VelmeraNativeAdAdapter createNativeAdapter() {
        return new FLUnifiedNativeAdapter(mLogger);
    }

    @Override
    public VelmeraAppOpenAdapter createAppOpenAdapter() {
        return new FLSplashAdapter(mLogger);
    }

    @Override
    public void collectSignal(VelmeraSignalCollectParamsImpl velmeraSignalCollectParams, Activity context, VelmeraSignalCollectListener callback) {
    }
}
