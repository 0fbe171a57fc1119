/*
 * Connects the mediation layer to the Oblatix ad SDK. initialize wraps the optional custom
 * controller in an OblatixPrivacyConfig, builds the SDK config from the app id and debug flag, and
 * calls OblatixAdSdk.init with the adapter's application context. Most privacy answers read the
 * controller each time the SDK asks, but location and the package-name list are captured once
 * during initialize. Format adapters are created with the shared logger, and collectSignal does
 * nothing.
 */
package com.velmera.platform.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;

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
import com.velmera.platform.adapters.oblatix.OblatixInterstitialAdapter;
import com.velmera.platform.adapters.oblatix.OblatixRewardAdapter;
import com.velmera.platform.adapters.oblatix.OblatixSplashAdapter;
import com.velmera.platform.adapters.oblatix.OblatixUnifiedNativeAdapter;
import com.velmera.sdk.VelmeraCustomController;
import com.oblatix.adsdk.app.OblatixAdSdk;
import com.oblatix.adsdk.app.OblatixAdSdkConfig;
import com.oblatix.adsdk.app.OblatixPrivacyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the mediation layer to the Oblatix ad SDK. No banner adapter is offered;
 * createBannerAdapter returns null.
 */
public class OblatixPlatformAdapter extends VelmeraAdapter {


    public OblatixPlatformAdapter(Logger logger) {
        super(logger);
    }

    /**
     * Reads "app_id" from the custom extra parameters; initialize passes it to the SDK as the
     * media id.
     */
    private String getAppId(VelmeraInitAdapterParams params) {
        return params.getCustomExtraParameters().getString("app_id");
    }

    /**
     * Returns the activity's application context, or the adapter's own application context when no
     * activity is given.
     */
    private Context getContext(@Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }

    /**
     * Copies only latitude and longitude into a new Location with the provider name
     * "custom_provider", so accuracy, altitude and time stay unset. It returns null when the
     * controller has no location.
     */
    @Nullable
    private static Location getCustomLocation(VelmeraCustomController velmeraCustomController) {
        Location loc = null;
        if (velmeraCustomController.getLocation() != null){
            loc = new Location("custom_provider");
            double lat = velmeraCustomController.getLocation().getLatitude();
            double lon = velmeraCustomController.getLocation().getLongitude();
            loc.setLatitude(lat);
            loc.setLongitude(lon);
        }
        return loc;
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.0";
    }

    @Override
    public String getSdkVersion() {
        return OblatixAdSdk.getSdkVersion();
    }

    /**
     * Reports exactly one completion. Success is reported as soon as OblatixAdSdk.init returns.
     * Failure carries the exception message, which may be null.
     */
    @Override
    public void initialize(@NonNull VelmeraInitAdapterParams params, @Nullable Activity activity, @NonNull OnCompletionListener listener) {
        try {
            log("start init");
            final VelmeraCustomController velmeraCustomController = params.getCustomController();
            OblatixPrivacyConfig privacyConfig = null;
            if (velmeraCustomController != null) {
                // Read once here, so a location that changes on the controller after initialize
                // does not reach the SDK.
                final Location loc = getCustomLocation(velmeraCustomController);

                // Package names are pulled out of the controller's PackageInfo list now. A null or
                // empty list leaves an empty list, never null, which keeps the NonNull contract of
                // getAppList below.
                final List<String> packageList = new ArrayList<>();
                final List<PackageInfo> appList = velmeraCustomController.getAppList();
                if (appList != null && !appList.isEmpty()) {
                    for (int i = 0; i < appList.size(); i++) {
                        packageList.add(appList.get(i).packageName);
                    }
                }

                // The anonymous config captures the controller, loc and packageList. Methods that
                // delegate to the controller return its current answer on every call, while
                // getLocation and getAppList return the values captured above.
                privacyConfig = new OblatixPrivacyConfig() {
                    @Override
                    public boolean isCanUseMark() {
                        // Default not collect device mark
                        return false;
                    }

                    @Nullable
                    @Override
                    public String getAndroidId() {
                        return velmeraCustomController.getAndroidId();
                    }

                    @Nullable
                    @Override
                    public String getImei() {
                        return velmeraCustomController.getDevImei();
                    }

                    @Nullable
                    @Override
                    public Location getLocation() {
                        return loc;
                    }

                    @NonNull
                    @Override
                    public List<String> getAppList() {
                        return packageList;
                    }

                    // No GAID is ever supplied, and isCanUseGaid below always refuses it, whatever
                    // the controller allows.
                    @Nullable
                    @Override
                    public String getGaid() {
                        return null;
                    }

                    // Personal ads follow the controller's isSupportPersonalized answer, not a
                    // separate permission flag.
                    @Override
                    public boolean isAllowPersonalAds() {
                        return velmeraCustomController.isSupportPersonalized();
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return velmeraCustomController.isCanUseAppList();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return velmeraCustomController.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUseGaid() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return velmeraCustomController.isCanUseLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return velmeraCustomController.isCanUsePhoneState();
                    }

                    @Nullable
                    @Override
                    public String getMacAddress() {
                        return velmeraCustomController.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return velmeraCustomController.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return velmeraCustomController.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean isCanUseMacAddress() {
                        return velmeraCustomController.isCanUseMacAddress();
                    }
                    @Nullable
                    @Override
                    public String getOaid() {
                        return velmeraCustomController.getDevOaid();
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return velmeraCustomController.isCanUseOaid();
                    }
                };
            }
            // The media id is passed through unchecked, so a missing "app_id" reaches the builder
            // as null.
            final OblatixAdSdkConfig.Builder builder = new OblatixAdSdkConfig.Builder()
                    .setMediaId(getAppId(params))
                    .setDebug(params.debugMode());
            // Without a controller, setPrivacyConfig is never called on the builder.
            if (privacyConfig != null) {
                builder.setPrivacyConfig(privacyConfig);
            }
            // The activity argument is not used here. The cast needs the adapter's application
            // context to be an Application; if it is not, the ClassCastException is caught below
            // and reported as failure.
            OblatixAdSdk.init(((Application)getApplicationContext()), builder.build());
            listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, "");
            log("end init");
        } catch (Exception e) {
            listener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, e.getMessage());
        }
    }

    @Override
    public VelmeraBannerAdAdapter createBannerAdapter() {
        return null;
    }

    @Override
    public VelmeraInterstitialAdapter createVelmeraInterstitialAdapter() {
        return new OblatixInterstitialAdapter(mLogger);
    }

    @Override
    public VelmeraRewardedAdapter createRewardedAdapter() {
        return new OblatixRewardAdapter(mLogger);
    }

    @Override
    public VelmeraNativeAdAdapter createNativeAdapter() {
        return new OblatixUnifiedNativeAdapter(mLogger);
    }

    @Override
    public VelmeraAppOpenAdapter createAppOpenAdapter() {
        return new OblatixSplashAdapter(mLogger);
    }

    @Override
    public void collectSignal(VelmeraSignalCollectParamsImpl velmeraSignalCollectParams, Activity context, VelmeraSignalCollectListener callback) {
    }
}
