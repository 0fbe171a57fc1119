package com.oblatix.adsdk.lib.interf;

import com.oblatix.adsdk.lib.model.AdLocation;

import java.util.List;

/**
 * What the host lets the Ptg SDK read from the device, and the values it hands in instead. The
 * defaults allow the SDK to read everything and hand in nothing; the host overrides what it limits.
 */
public abstract class PtgCustomController {

    public boolean isCanUseCarrier() {
        return true;
    }

    public boolean isAllowSDKObtainAndroidId() {
        return true;
    }

    public String getMediaAndroidId() {
        return "";
    }

    public boolean isAllowSDKObtainLocation() {
        return true;
    }

    public AdLocation getMediaLocation() {
        return null;
    }

    public boolean isAllowSDKInstallList() {
        return true;
    }

    public List<String> getMediaInstalledPackages() {
        return null;
    }

    public boolean isAllowSDKObtainOaId() {
        return true;
    }

    public String getMediaDeviceOaId() {
        return "";
    }

    public String getMediaDeviceImei() {
        return "";
    }

    public String getMediaMacAddress() {
        return "";
    }

    public String getAliBoot() {
        return "";
    }

    public String getAliUpdate() {
        return "";
    }
}
