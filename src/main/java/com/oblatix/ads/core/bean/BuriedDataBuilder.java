package com.oblatix.ads.core.bean;

/**
 * The fields of one statistics event (StatisticsImpl reads them): channel, elapsed time, request
 * id, slot, price, error code and message, type and target. Each setter fills the fields of one
 * kind of event; unset optional fields stay out of the report (slot 0, sld -1).
 */
public class BuriedDataBuilder {
    private String c;
    private long tc;
    private String uuid;
    private long slotId;
    private double price;
    private int sld = -1;
    private String code;
    private String msg;
    private String type;
    private String url;

    public BuriedDataBuilder() {
    }

    /** An event of one ad of slot {@code slotId} (request {@code uuid}); the media id goes with every report. */
    public BuriedDataBuilder(long mediaId, long slotId, String uuid) {
        this.slotId = slotId;
        this.uuid = uuid;
    }

    /** A download event: the app's download target. */
    public BuriedDataBuilder setDownloadUrl(String url) {
        this.url = url;
        return this;
    }

    /** A click of an ad of slot and request on channel c, by click type {@code type} (reported as sld). */
    public BuriedDataBuilder setSdkClick(long slotId, String uuid, String c, int type) {
        this.slotId = slotId;
        this.uuid = uuid;
        this.c = c;
        this.sld = type;
        this.type = String.valueOf(type);
        return this;
    }

    /** A deep-link event of slot and request, tc ms after the deep link was opened. */
    public BuriedDataBuilder setDp(long slotId, String uuid, long tc) {
        this.slotId = slotId;
        this.uuid = uuid;
        this.tc = tc;
        return this;
    }

    /** SDK init started on channel c. */
    public BuriedDataBuilder setInit(String c) {
        this.c = c;
        return this;
    }

    /** SDK init finished after tc ms. */
    public BuriedDataBuilder setInitSuccess(String c, long tc) {
        this.c = c;
        this.tc = tc;
        return this;
    }

    /** SDK init failed after tc ms with the error's code and message. */
    public BuriedDataBuilder setInitFail(String c, long tc, String code, String msg) {
        this.c = c;
        this.tc = tc;
        this.code = code;
        this.msg = msg;
        return this;
    }

    /** An SDK load (or show) of slot and request on channel c. */
    public BuriedDataBuilder setSdkLoad(long slotId, String uuid, String c) {
        this.slotId = slotId;
        this.uuid = uuid;
        this.c = c;
        return this;
    }

    public BuriedDataBuilder setSdkShow(long slotId, String uuid, String c) {
        return setSdkLoad(slotId, uuid, c);
    }

    /** The ad server's request of slot and request. */
    public BuriedDataBuilder setAdxLoad(long slotId, String uuid) {
        this.slotId = slotId;
        this.uuid = uuid;
        return this;
    }

    /** Loaded (or shown) at price ecpm after tc ms. */
    public BuriedDataBuilder setSdkLoadSuccess(int ecpm, long tc) {
        this.price = ecpm;
        this.tc = tc;
        return this;
    }

    public BuriedDataBuilder setSdkShowSuccess(int ecpm, long tc) {
        return setSdkLoadSuccess(ecpm, tc);
    }

    public BuriedDataBuilder setAdxLoadSuccess(long tc) {
        this.tc = tc;
        return this;
    }

    /** Failed after tc ms with the error's code and message. */
    public BuriedDataBuilder setSdkLoadFail(long tc, String code, String msg) {
        this.tc = tc;
        this.code = code;
        this.msg = msg;
        return this;
    }

    public BuriedDataBuilder setSdkShowFail(long tc, String code, String msg) {
        return setSdkLoadFail(tc, code, msg);
    }

    public BuriedDataBuilder setAdxLoadFail(long tc, String code, String msg) {
        return setSdkLoadFail(tc, code, msg);
    }

    /** A bid of slot and request on channel c won at price. */
    public BuriedDataBuilder setSdkBiddingSuccess(long slotId, String uuid, String c, float price) {
        setSdkLoad(slotId, uuid, c);
        this.price = price;
        return this;
    }

    /** A bid lost to price for reason. */
    public BuriedDataBuilder setSdkBiddingFail(long slotId, String uuid, String c, float price, String reason) {
        setSdkBiddingSuccess(slotId, uuid, c, price);
        this.msg = reason;
        return this;
    }

    public String getC() {
        return c;
    }

    public long getTc() {
        return tc;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSlotId() {
        return slotId;
    }

    public double getPrice() {
        return price;
    }

    public int getSld() {
        return sld;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
