// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

/** The download app's compliance details (the six elements) of one ad. */
public class ComplianceInfo {
    public String appName;
    public String appVersion;
    public String permissionsUrl;
    public String privacyUrl;
    public String functionDescUrl;

    @Override
    public String toString() {
        return "ComplianceInfo{appName='" + appName + "', appVersion='" + appVersion + "'}";
    }
}
