package com.oblatix;

/**
 * The device and app facts that DeviceInfoCollector gathers for ad requests.
 */
public final class DeviceInfo2 {
    public String manufacturer;
    public String model;
    public String osVersion;
    public int formatVersion;
    public int networkType;
    public int carrierType;
    public String simOperator;
    public String carrierCode;
    public Dimensions location;
    public String huaweiVersionCode;
    public String marketVersionCode;
    public String appVersionName;
    public String appVersionCode;
    public String abis;
    public String packageName;
    public int deviceType;
    public String aliBoot;
    public String aliUpdate;
    public String oaid;
    public String imei;
    public String androidId;
    public String macAddress;
    public String signatureHash;
}
