package com.oblatix.ads.core.bean;

/** A device location handed to the Stars SDK: latitude, longitude and when it was taken. */
public class LocationBean {
    private double lat;
    private double lon;
    private long time;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
