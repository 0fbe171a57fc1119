package com.velmera.sdk;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

/**
 * What the host lets the ad networks read about the device. Everything is allowed and nothing is
 * supplied unless the host overrides it.
 */
public abstract class VelmeraCustomController {
    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseMacAddress() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isSupportPersonalized() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public Location getLocation() {
        return null;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }
}
