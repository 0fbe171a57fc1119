/*
 * Builds a NativeAdvertDataImpl from VideoData in two cases: the request is type 8 with retry set,
 * or the data's play state has rewards enabled; in every other case it returns null. Both paths
 * copy the same fields in the same order. Ad id, title, package, URLs, landing URL, image,
 * description and icon come from mediaInfo, and the rest come from VideoData itself. When
 * mediaInfo is null, the string fields fall back to empty strings, while urls and description
 * become null.
 */
package com.oblatix;

public abstract class EventFactory {

    /**
     * Null data always yields null. Example: type 8 with retry false and playState.rewardEnabled
     * true builds an object, but type 8 with retry false and a null playState returns null.
     */
    public static NativeAdvertDataImpl createEvent(int type, boolean retry, VideoData data) {
        if (data != null) {
            // Type 8 alone is not enough; retry must also be true, otherwise control falls through
            // to the reward check.
            if (type == 8 && retry) {
                return new NativeAdvertDataImpl(
                        data.mediaInfo != null ? data.mediaInfo.adId : "",
                        data.mediaInfo != null ? data.mediaInfo.title : "",
                        data.mediaInfo != null ? data.mediaInfo.packageName : "",
                        data.mediaInfo != null ? data.mediaInfo.urls : null,
                        data.mediaInfo != null ? data.mediaInfo.landingUrl : "",
                        data.getHeight(),
                        data.getWidth(),
                        data.retryCount,
                        data.appInfo,
                        data.isValid(),
                        data.getCoverUrl(),
                        data.getDisplayTitle(),
                        data.getBitrate(),
                        data.mediaInfo != null ? data.mediaInfo.imageUrl : "",
                        data.mediaInfo != null ? data.mediaInfo.description : null,
                        data.enabled,
                        data.count,
                        data.mediaInfo != null ? data.mediaInfo.iconUrl : "",
                        data.region,
                        data.errorMessage);
            } else {
                AdConfig2 playState = data.playState;
                // A missing play state counts as not rewarded.
                boolean isRewardAd = playState != null && playState.rewardEnabled;
                if (isRewardAd) {
                    return new NativeAdvertDataImpl(
                            data.mediaInfo != null ? data.mediaInfo.adId : "",
                            data.mediaInfo != null ? data.mediaInfo.title : "",
                            data.mediaInfo != null ? data.mediaInfo.packageName : "",
                            data.mediaInfo != null ? data.mediaInfo.urls : null,
                            data.mediaInfo != null ? data.mediaInfo.landingUrl : "",
                            data.getHeight(),
                            data.getWidth(),
                            data.retryCount,
                            data.appInfo,
                            data.isValid(),
                            data.getCoverUrl(),
                            data.getDisplayTitle(),
                            data.getBitrate(),
                            data.mediaInfo != null ? data.mediaInfo.imageUrl : "",
                            data.mediaInfo != null ? data.mediaInfo.description : null,
                            data.enabled,
                            data.count,
                            data.mediaInfo != null ? data.mediaInfo.iconUrl : "",
                            data.region,
                            data.errorMessage);
                }
            }
        }
        // Reached for null data and for any request that matches neither case, so callers must
        // handle null.
        return null;
    }


}
