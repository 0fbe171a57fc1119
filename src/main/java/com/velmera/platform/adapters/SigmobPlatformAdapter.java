/*
 * Connects the mediation layer to the Sigmob WindAds SDK. initialize checks the app id and app key
 * from the custom extra parameters and fails at once if either is not valid. Otherwise initSDK
 * sets debug mode and a WindCustomController on WindAds, calls init and then start, and reports
 * the start result to the listener. The custom controller asks the host controller on every query,
 * and when no host controller is supplied its permission checks return true. No banner adapter is
 * offered; the other formats get new adapters that share the logger.
 */
package com.velmera.platform.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.common.device.oaid.sm.oaid.DeviceIdentifier;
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
import com.velmera.platform.adapters.sigmob.SigmobInterstitialAdapter;
import com.velmera.platform.adapters.sigmob.SigmobRewardAdapter;
import com.velmera.platform.adapters.sigmob.SigmobSplashAdapter;
import com.velmera.platform.adapters.sigmob.SigmobUnifiedNativeAdapter;
import com.velmera.utils.VelmeraUtils;
import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import java.util.List;

public class SigmobPlatformAdapter extends VelmeraAdapter {

    public SigmobPlatformAdapter(Logger logger) {
        super(logger);
    }

    private String getAppId(VelmeraInitAdapterParams params) {
        return params.getCustomExtraParameters().getString("app_id");
    }

    /**
     * Read under "app_key"; initialize needs both this and "app_id" to pass validation before the
     * SDK is touched.
     */
    private String getAppKey(VelmeraInitAdapterParams params) {
        return params.getCustomExtraParameters().getString("app_key");
    }

    /**
     * Returns the activity's application context if an activity is given, else the adapter's own;
     * both the OAID lookup and init use it.
     */
    private Context getContext(@Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.0";
    }

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }


    @Override
    public void initialize(@NonNull VelmeraInitAdapterParams params, @Nullable Activity activity, @NonNull OnCompletionListener listener) {
        final String appId = getAppId(params);
        final String appKey = getAppKey(params);
        // Only the id is logged, never the key.
        log("initialize appId: " + appId);
        // If either value fails the check, failure is reported at once and initSDK never runs, so
        // WindAds is left untouched.
        if (VelmeraUtils.isValidString(appId) && VelmeraUtils.isValidString(appKey)) {
            initSDK(params,appId, appKey, activity, listener);
        } else {
            listener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, "appId or appKey cannot be null");
        }
    }

    private void initSDK(@NonNull final VelmeraInitAdapterParams parameters,final String appId, final String appKey, @Nullable final Activity activity, final OnCompletionListener onCompletionListener) {
        log("start initSDK");
        final WindAds windAds = WindAds.sharedAds();
        // Debug mode is applied before init and start are called.
        windAds.setDebugEnable(parameters.debugMode());
        WindAdOptions windAdOptions = new WindAdOptions(appId, appKey);
        // Each method calls parameters.getCustomController() when asked rather than copying
        // values, so later changes on the host controller are seen. With no host controller, the
        // permission checks return true, the Android id and IMEI getters return "", and the
        // package list is null.
        windAdOptions.setCustomController(new WindCustomController() {
            @Override
            public boolean isCanUseAppList() {
                return parameters.getCustomController() == null || parameters.getCustomController().isCanUseAppList();
            }

            // SIM operator use is always refused and its code and name getters return null,
            // independent of the host controller.
            @Override
            public boolean isCanUseSimOperator() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return parameters.getCustomController() == null || parameters.getCustomController().isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseLocation() {
                return parameters.getCustomController() == null || parameters.getCustomController().isCanUseLocation();
            }

            @Override
            public String getDevSimOperatorCode() {
                return null;
            }

            @Override
            public String getDevSimOperatorName() {
                return null;
            }

            // No location is ever supplied, even when isCanUseLocation returns true.
            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public String getAndroidId() {
                return parameters.getCustomController() == null? "":parameters.getCustomController().getAndroidId();
            }

            @Override
            public String getDevImei() {
                return parameters.getCustomController() == null? "":parameters.getCustomController().getDevImei();
            }

            // The OAID comes from DeviceIdentifier with the resolved context, not from the host
            // controller, while isCanUseOaid below always returns false.
            @Override
            public String getDevOaid() {
                return DeviceIdentifier.getOAID(getContext(activity));
            }

            @Override
            public List<PackageInfo> getInstallPackageInfoList() {
                return parameters.getCustomController() == null ? null: parameters.getCustomController().getAppList();
            }

            @Override
            public boolean isCanUseOaid() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return parameters.getCustomController() == null || parameters.getCustomController().isCanUseAndroidId();
            }
        });
        // start is called as soon as init returns, without waiting for either init callback.
        windAds.init(getContext(activity), windAdOptions, new OnInitializationListener() {
            @Override
            public void onInitializationSuccess() {
                // The result is reported through start().
            }

            @Override
            public void onInitializationFail(String message) {
                // The result is reported through start().
            }
        });
        // onStartSuccess reports success with a null message, and onStartFail passes the SDK's
        // message through. These are the only completions once validation has passed.
        windAds.start( new OnStartListener() {
            @Override
            public void onStartSuccess() {
                log("initialize success");
                onCompletionListener.onCompletion(VelmeraAdapter.InitializationStatus.INITIALIZED_SUCCESS, null);
            }

            @Override
            public void onStartFail( String message) {
                log("initialize fail");
                onCompletionListener.onCompletion(VelmeraAdapter.InitializationStatus.INITIALIZED_FAILURE, message);
            }
        });
    }

    /**
     * Callers get null for banners, since this network offers no banner adapter here.
     */
    @Override
    public VelmeraBannerAdAdapter createBannerAdapter() {
        return null;
    }

    @Override
    public VelmeraInterstitialAdapter createVelmeraInterstitialAdapter() {
        return new SigmobInterstitialAdapter(mLogger);
    }

    @Override
    public VelmeraRewardedAdapter createRewardedAdapter() {
        return new SigmobRewardAdapter(mLogger);
    }

    @Override
    public VelmeraNativeAdAdapter createNativeAdapter() {
        return new SigmobUnifiedNativeAdapter(mLogger);
    }

    @Override
    public VelmeraAppOpenAdapter createAppOpenAdapter() {
        return new SigmobSplashAdapter(mLogger);
    }

    @Override
    public void collectSignal(VelmeraSignalCollectParamsImpl velmeraSignalCollectParams, Activity context, VelmeraSignalCollectListener callback) {

    }
}
