package com.oblatix.adsdk.lib.model;

import com.oblatix.WechatExtInfo;

/** The app a Ptg download ad promotes: icon, name, package, version, developer, the compliance links and its WeChat mini-program. */
public class AppInfo {
    private String icon_url;
    private String name;
    private String package_name;
    private String appVersion;
    private String developers;
    private String privacyProtocolUrl;
    private String permissionProtocolUrl;
    private String functionDescUrl;
    private WechatExtInfo wechatExt;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }

    public void setPermissionProtocolUrl(String permissionProtocolUrl) {
        this.permissionProtocolUrl = permissionProtocolUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public void setFunctionDescUrl(String functionDescUrl) {
        this.functionDescUrl = functionDescUrl;
    }

    public WechatExtInfo getWechatExt() {
        return wechatExt;
    }

    public void setWechatExt(WechatExtInfo wechatExt) {
        this.wechatExt = wechatExt;
    }
}
