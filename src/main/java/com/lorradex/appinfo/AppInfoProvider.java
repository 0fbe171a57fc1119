package com.lorradex.appinfo;

import java.util.Map;

/**
 * What a download ad shows about the advertised app.
 */
public abstract class AppInfoProvider {
    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract String getDeveloperName();

    public abstract String getFunctionDescUrl();

    public abstract String getPermissionUrl();

    public abstract Map<String, String> getPermissionsMap();

    public abstract String getPrivacyUrl();

    public abstract String getRegNumber();

    public abstract String getRegUrl();
}
