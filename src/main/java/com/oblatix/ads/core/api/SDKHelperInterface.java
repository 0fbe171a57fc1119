package com.oblatix.ads.core.api;

import java.util.Set;

/** Device and app facts the Stars SDK sends with its requests, and the installed-app list it reports. */
public interface SDKHelperInterface {

    /** The device type code (phone, tablet...). */
    int getDevice_type();

    String getBrand();

    String getOsv();

    /** The OS type code. */
    int getOs();

    String getUa();

    /** IMEI. */
    String getM0r();

    /** Android id. */
    String getM1r();

    /** OAID. */
    String getM2r();

    String getAppVersion();

    String getPackageName();

    void addInstalledApp(String packageName);

    void removeInstalledApp(String packageName);

    /** The packages the server wants reported when installed. */
    void setImportantList(Set<String> importantList);
}
