/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): a location the host supplies (not read). */
package com.fl.saas.adx.base.bean;

public class CustomLocation {
    public CustomLocation(double latitude, double longitude) {
    }
}
