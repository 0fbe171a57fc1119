package com.velmera.adx.model;

/**
 * One row of the ADX ad cache: the ad's body for an ad unit, its price, when it was fetched and how
 * long it stays valid.
 */
public class CacheAdModel {
    private long cacheId;
    private String adBody;
    private long currentAdTime;
    private long keepLiveTime;
    private long price;
    private String adUnitId;
    private String rid;

    public long getCacheId() {
        return cacheId;
    }

    public void setCacheId(long cacheId) {
        this.cacheId = cacheId;
    }

    public String getAdBody() {
        return adBody;
    }

    public void setAdBody(String adBody) {
        this.adBody = adBody;
    }

    public long getCurrentAdTime() {
        return currentAdTime;
    }

    public void setCurrentAdTime(long currentAdTime) {
        this.currentAdTime = currentAdTime;
    }

    public long getKeepLiveTime() {
        return keepLiveTime;
    }

    public void setKeepLiveTime(long keepLiveTime) {
        this.keepLiveTime = keepLiveTime;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
