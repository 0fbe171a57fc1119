package com.oblatix.ads.core.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Stars SDK's configuration from its config server (the "data" of the answer, JSON keys as the
 * field names): the app's media id, log switches and the configured ad slots.
 */
public class ConfigBean implements Serializable {

    private AppConfig appConfig;
    private List<SlotConfigBean> slotConfig;

    public AppConfig getAppConfig() {
        return appConfig == null ? new AppConfig() : appConfig;
    }

    public List<SlotConfigBean> getSlotConfig() {
        return slotConfig == null ? new ArrayList<SlotConfigBean>() : slotConfig;
    }

    public static class AppConfig implements Serializable {
        private String mediaId;
        /** Package names of the apps whose install state the SDK reports. */
        private List<String> appList;
        private LogConfig logConfig;

        public String getMediaId() {
            return mediaId == null ? "" : mediaId;
        }

        public List<String> getAppList() {
            return appList == null ? new ArrayList<String>() : appList;
        }

        public LogConfig getLogConfig() {
            return logConfig;
        }
    }

    /** The server's log settings; the SDK hands them on (StarsCoreSdk, AdUtil) and reads none here. */
    public static class LogConfig implements Serializable {
    }

    /** One ad slot: its request settings and how its ads behave on screen. */
    public static class SlotConfigBean implements Serializable {
        private long slotId;
        private double bidFloor;
        private int secure;
        /** Request timeout in ms; 0: none. */
        private int timeout;
        /** 0: the ad's own eCPM is reported as the win price; otherwise the price the host passes. */
        private int chargeType;
        private int shakeSensitivity;
        private int minSlideDistance;
        /** 1: a tap anywhere on the ad counts as a click. */
        private int fullScreenClick;
        /** 0: videos start muted. */
        private int videoSound;
        /** Seconds until skip is offered. */
        private int countdown;
        /** Seconds until close is offered; 0: at once. */
        private int closeCountdown;
        private int[] templateStyles;
        private boolean debugLog;
        /** 1: only the first click of an ad is reported to the host. */
        private int drcr;

        public int getDrcr() {
            return drcr;
        }

        public long getSlotId() {
            return slotId;
        }

        public double getBidFloor() {
            return bidFloor;
        }

        public int getSecure() {
            return secure;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getChargeType() {
            return chargeType;
        }

        public int getShakeSensitivity() {
            return shakeSensitivity;
        }

        public int getMinSlideDistance() {
            return minSlideDistance;
        }

        public int getFullScreenClick() {
            return fullScreenClick;
        }

        public int getVideoSound() {
            return videoSound;
        }

        public int getCountdown() {
            return countdown;
        }

        public int getCloseCountdown() {
            return closeCountdown;
        }

        public int[] getTemplateStyles() {
            return templateStyles == null ? new int[0] : templateStyles;
        }

        public boolean isDebugLog() {
            return debugLog;
        }
    }
}
