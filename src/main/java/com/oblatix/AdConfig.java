package com.oblatix;

import java.util.ArrayList;
import java.util.List;

/**
 * One bid (ad source) of a slot as the ad server sends it: the ids, the URLs to report the bid's outcome,
 * impression and click to, and the rules for the ad's behaviour.
 */
public class AdConfig {
    public String slotId;
    public String slotKey;
    public String bidId;
    /** The ad network's code id of this source. */
    public String codeId;
    /** The ad network serving this source (the key of its PtgAdNative). */
    public String platform;
    public String title;
    public String packageName;
    public int priority;
    public long startTime;
    public List<String> impressionUrls = new ArrayList<>();
    public List<String> clickUrls = new ArrayList<>();
    public String bidSuccessUrl;
    public List<String> bidSuccessUrls = new ArrayList<>();
    public String bidSelUrl;
    public List<String> bidSelUrls = new ArrayList<>();
    public String inAppBidUrl;
    public List<String> inAppBidUrls = new ArrayList<>();
    /** 1: the ad counts its exposure itself, 2: it counts its click itself. */
    public List<Integer> actionTypes;
    public boolean clickLimitEnabled;
    public int clickLimit;
    public boolean muted;

    public String getSlotId() {
        return slotId;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getBidId() {
        return bidId;
    }
}
