/*
 * Reads device identifiers and returns each one as a string, with "" in place of null or failure.
 * getDeviceMac reads the MAC from WifiInfo below Android M and from the "wlan0" network interface
 * from M on. getImei reads the telephony id only when READ_PHONE_STATE is granted, trying IMEI and
 * then MEID on O and later, and getDeviceId before O. getAndroidId reads the "android_id" secure
 * setting.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public abstract class DeviceIdUtils {

    /**
     * Scans the interfaces for one named exactly "wlan0" and formats its address as upper-case hex
     * bytes joined by colons, so bytes 0x0A and 0x1B give "0A:1B". Returns "" when there is no
     * such interface or it has no address, and lets SocketException from listing the interfaces
     * propagate.
     */
    public static String getWlanMacAddress() throws SocketException {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        if (networkInterfaces != null) {
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                String name = networkInterface.getName();
                if (name != null && name.equals("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            sb.append(String.format("%02X:", Byte.valueOf(b)));
                        }
                        // Drops the colon left after the last byte.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        return sb.toString();
                    }
                    return "";
                }
            }
        }
        return "";
    }

    public static String getImei(Context context) {
        String meid = "";
        try {
            // Without the permission the telephony service is never queried and the result is "".
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager == null) {
                    return "";
                }
                // Android O is API 26; below it only getDeviceId is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    meid = telephonyManager.getImei();
                    if (TextUtils.isEmpty(meid)) {
                        meid = telephonyManager.getMeid();
                    }
                } else {
                    meid = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception unused) {
        }
        // Turns a null id into "".
        return !TextUtils.isEmpty(meid) ? meid : "";
    }

    public static String getDeviceMac(Context context) {
        String deviceMacAddress = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deviceMacAddress = getWifiInfoMac(context);
            } else {
                deviceMacAddress = getWlanMacAddress();
            }
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(deviceMacAddress) ? "" : deviceMacAddress;
    }

    public static String getWifiInfoMac(Context context) {
        String macAddress = "";
        try {
            // If loading the class fails, the catch logs the failure and returns "".
            Class<?> wifiInfoClass = ClassLoader.getSystemClassLoader().loadClass("android.net.wifi.WifiInfo");
            if (wifiInfoClass == null) {
                SdkLogger.log("ssp_sdk", "cat not get net info class.", null);
                return "";
            }
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    // getMacAddress may return null here; getDeviceMac turns that into "".
                    return connectionInfo.getMacAddress();
                }
                return "";
            }
            return "";
        } catch (Exception unused) {
            SdkLogger.log("ssp_sdk", "get ma error", null);
            return macAddress;
        }
    }

    public static String getAndroidId(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // A null or empty setting becomes "".
        return TextUtils.isEmpty(string) ? "" : string;
    }
}
