/*
 * Builds a system event with the fixed name "app_system_event_tob". The constructor takes the
 * event text, device and session from the caller, Build.MODEL from the platform, and every other
 * field from Utils calls made with the given context. Gson writes the fields under short JSON
 * names.
 */
package com.oblatix.ezvizlog;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class SystemEvent extends CommonEvent {

    @SerializedName("event")
    private String event;

    @SerializedName("net")
    private String netType;

    @SerializedName("session")
    private String sessionId;

    @SerializedName("model")
    private String model;

    @SerializedName("did")
    private String device;

    @SerializedName("imei")
    private String imei;

    @SerializedName("volume")
    private int volume;

    @SerializedName("notification")
    private int notification;

    @SerializedName("cpuabi")
    private String cpuabi;

    @SerializedName("hw")
    private String hw;

    public SystemEvent(Context context, String event, String device, String sessionId) {
        super("app_system_event_tob");
        this.event = event;
        this.netType = Utils.getNetType(context);
        this.sessionId = sessionId;
        this.model = Build.MODEL;
        this.device = device;

        // The stored value is the result of Utils.toMD5 applied to what Utils.getImei returns.
        this.imei = Utils.toMD5(Utils.getImei(context));
        this.volume = Utils.getStreamVolume(context);
        this.notification = Utils.isNotificationEnabled(context);
        this.cpuabi = Utils.getCPUABI();
        this.hw = Utils.getHarmonyVersion();
    }
}
