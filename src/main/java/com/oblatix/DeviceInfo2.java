package com.oblatix;

/**
 * Single mutable holder that DeviceInfoCollector builds once and shares. Background tasks write
 * into it later, such as signatureHash and the user agent, so fields can still be empty right
 * after creation.
 */
public final class DeviceInfo2 {
    // OAID
    public String oaid = "";
    // IMEI
    public String imei = "";
    // 安卓 ID
    public String androidId = "";
    // 设备Mac地址
    public String macAddress = "";
    // 制造商: Xiaomi
    public String manufacturer = "";
    // 设备名称: 小米6X
    public String model = "";
    // 系统版本：11.0
    public String osVersion;
    // 网络类型
    public int networkType;
    // 运营商：1=移动；2=联通；3=电信；4=广电；
    public int carrierType;
    // 运营商编码 (如 46000)
    public String simOperator;
    // 地理位置
    public Dimensions location;
    // 运营商编码
    public String carrierCode;
    // 数据版本
    public int formatVersion = 1;
    // 手机系统的ABI信息（如：arm64-v8a）
    public String abis = "";
    // 应用包名
    public String packageName = "";
    // App版本名称
    public String appVersionName = "";
    // App版本Code
    public String appVersionCode = "";
    /**
     * Filled from the custom controller on every getDeviceInfo call while still empty, so the
     * media can supply it late.
     */
    public String aliBoot = "";
    public String aliUpdate = "";
    // 华为 com.huawei.hwid 版本号
    public String huaweiVersionCode = "";
    // 市场版本号
    public String marketVersionCode = "";
    public String extraInfo = "";
    // 应用签名 SHA1
    public String signatureHash = "";
    public long timestamp;

    // 1=phone, 2=tablet
    public int deviceType;
    /**
     * 屏幕宽 像素
     */
    public int screenWidth;
    /**
     * 屏幕高 像素
     */
    public int screenHeight;
    public long bootTime;
}
