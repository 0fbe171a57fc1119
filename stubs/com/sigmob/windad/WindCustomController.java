/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): what the host lets the SDK read about the device. */
package com.sigmob.windad;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public abstract class WindCustomController {
    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUseSimOperator() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getDevSimOperatorCode() {
        return null;
    }

    public String getDevSimOperatorName() {
        return null;
    }

    public Location getLocation() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public List<PackageInfo> getInstallPackageInfoList() {
        return null;
    }
}
