package com.lorradex.config;

import java.util.Map;

/**
 * The advertised app's details as the ad data carries them.
 */
public class AppMetaInfo {
    public String appName;
    public String appVersion;
    public String developerName;
    public String functionDescUrl;
    public String permissionUrl;
    public Map<String, String> permissionsMap;
    public String privacyUrl;
    public String regNumber;
    public String regUrl;

    public String getAppName() { return appName; }

    public String getAppVersion() { return appVersion; }

    public String getDeveloperName() { return developerName; }

    public String getFunctionDescUrl() { return functionDescUrl; }

    public String getPermissionUrl() { return permissionUrl; }

    public Map<String, String> getPermissionsMap() { return permissionsMap; }

    public String getPrivacyUrl() { return privacyUrl; }

    public String getRegNumber() { return regNumber; }

    public String getRegUrl() { return regUrl; }
}
