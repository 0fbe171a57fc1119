package com.norvabex.sspsdk.internal;

import java.util.ArrayList;

/**
 * Plain holder for one ad. Counters start at 0 and token at "" rather than null; containerData is
 * created per instance and never replaced.
 */
public final class AdInfo {

    public int adType;

    public int retryCount = 0;

    public int duration;

    public ArrayList materials;

    public ArrayList trackingUrls;

    public int shownTimes = 0;

    public int status = 0;

    public String landingUrl;

    public long timestamp;

    public int position;

    public int version;

    public String token = "";

    public final AdContainerData containerData = new AdContainerData();

    public String packageName;

    public String appName;

    public int width;
    public int height;

    public int interactionCount = 0;

    public int style;

    public String iconUrl;

    public int showCount;

    public String title;

    public String imageUrl;

    public int rewardType;

    public String exitTips;

    public AdInfo() {}

    public AdInfo(int adType) {
        this.adType = adType;
    }

}
