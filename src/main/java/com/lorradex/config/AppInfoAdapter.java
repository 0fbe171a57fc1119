/*
 * Exposes the app metadata of a render context through the AppInfoProvider getters, reading it
 * once when the adapter is built. Each getter forwards to that metadata. When it is missing, name,
 * version, developer and privacy URL fall back to an empty string, while function description URL,
 * permission URL, permissions map and registration number and URL fall back to null.
 */
package com.lorradex.config;

import java.util.Map;

import com.lorradex.appinfo.AppInfoProvider;
import com.lorradex.annotation.ApiLevels;

/**
 * app信息适配器
 */
@ApiLevels(value = {0,1, 217,237})
public class AppInfoAdapter extends AppInfoProvider {
    // Public and mutable, and every getter reads it on each call, so assigning it later changes
    // all results.
    public AppMetaInfo info;

    // A null context leaves info null, which switches every getter to its fallback value.
    public AppInfoAdapter(RenderContext ctx) {
        if (ctx == null) {
            return;
        }

        // The context may also return null here, and the getters handle that the same way.
        info = ctx.getAppMetaInfo();
    }

    @Override
    public String getAppName() {
        if (info == null) {
            return "";
        }

        return info.getAppName();
    }

    @Override
    public String getAppVersion() {
        if (info == null) {
            return "";
        }
        return info.getAppVersion();
    }

    @Override
    public String getDeveloperName() {
        if (info == null) {
            return "";
        }
        return info.getDeveloperName();
    }

    @Override
    public String getFunctionDescUrl() {
        // Unlike the name getters, callers must handle null from this and the other URL getters.
        if (info == null) {
            return null;
        }
        return info.getFunctionDescUrl();
    }

    @Override
    public String getPermissionUrl() {
        if (info == null) {
            return null;
        }
        return info.getPermissionUrl();
    }

    @Override
    public Map<String, String> getPermissionsMap() {
        if (info == null) {
            return null;
        }
        return info.getPermissionsMap();
    }

    @Override
    public String getPrivacyUrl() {
        if (info == null) {
            return "";
        }
        return info.getPrivacyUrl();
    }

    @Override
    public String getRegNumber() {
        if (info == null) {
            return null;
        }
        return info.getRegNumber();
    }

    @Override
    public String getRegUrl() {
        if (info == null) {
            return null;
        }
        return info.getRegUrl();
    }
}
