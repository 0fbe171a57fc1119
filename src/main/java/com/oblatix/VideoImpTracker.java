/*
 * Reports video impressions for an ad to a list of tracking URLs through Callbacks.track, using
 * the ad's description as the User-Agent header when it has one.
 */
package com.oblatix;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理跟视频相关的 imp 事件
 */
public abstract class VideoImpTracker {

    /**
     * 视频广告物料曝光
     * 带上 advertInfo 的 User-Agent 请求头上报
     */
    public static void trackVideoImpressions(VideoData advertInfo, List<String> type) {
        // A null ad or a null or empty URL list sends nothing and logs nothing.
        if (advertInfo != null && type != null && !type.isEmpty()) {
            Map<String, String> headers = new HashMap();
            // With an empty description the headers map stays empty; otherwise User-Agent and an
            // empty Referer are both set.
            if (!TextUtils.isEmpty(advertInfo.description)) {
                headers.put("User-Agent", advertInfo.description);
                headers.put("Referer", "");
            }
            //触发曝光上报
            Callbacks.track(type, headers);
            AdLogger.verbose("PtgAdTrackManager", "AdTrackManager do videoImp ", type);
        }
    }
}
