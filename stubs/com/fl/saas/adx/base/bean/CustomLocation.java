/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): a location the host supplies. */
package com.fl.saas.adx.base.bean;

public class CustomLocation {
    private final double latitude;
    private final double longitude;

    public CustomLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
