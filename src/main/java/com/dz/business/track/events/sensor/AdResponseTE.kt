package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class AdResponseTE : AdTE() {
    fun withSkyAd(value: Any?): AdResponseTE = put("SkyAd", value)

    fun withTimeResponseSpent(value: Any?): AdResponseTE = put("TimeResponseSpent", value)

    fun withConfShowStyleList(value: Any?): AdResponseTE = put("ConfShowStyleList", value)

    fun withAdRewardType(value: Any?): AdResponseTE = put("AdRewardType", value)

    fun withAdResponseFailCode(value: Any?): AdResponseTE = put("AdResponseFailCode", value)

    fun withAdValue(value: Any?): AdResponseTE = put("AdValue", value)

    fun withAdObject(value: Any?): AdResponseTE = put("AdObject", value)

    fun withAd(value: Any?): AdResponseTE = put("Ad", value)

    fun withErrorMsg(value: Any?): AdResponseTE = put("ErrorMsg", value)

    fun fillPageInfo(): AdResponseTE = this

    fun withAdCount(value: Any?): AdResponseTE = put("AdCount", value)

    fun withAdNumber(value: Any?): AdResponseTE = put("AdNumber", value)

    fun fillUserInfo(): AdResponseTE = this

    fun fillDeviceInfo(): AdResponseTE = this

    fun withSubSlotId(value: Any?): AdResponseTE = put("SubSlotId", value)

    fun withVideoComplete(value: Any?): AdResponseTE = put("VideoComplete", value)

    fun withForceWatchTag(value: Any?): AdResponseTE = put("ForceWatchTag", value)

    fun withPlayDuration(value: Any?): AdResponseTE = put("PlayDuration", value)

    fun withExposeDuration(value: Any?): AdResponseTE = put("ExposeDuration", value)

    fun withElapsedTime(value: Any?): AdResponseTE = put("ElapsedTime", value)

    fun adWrapper(value: Any?): AdResponseTE = put("AdWrapper", value)

    fun policy(value: Any?): AdResponseTE = put("Policy", value)

    fun adPos(value: Any?): AdResponseTE = put("AdPos", value)

    fun adId(value: Any?): AdResponseTE = put("AdId", value)

    fun adScene(value: Any?): AdResponseTE = put("AdScene", value)

    fun requestType(value: Any?): AdResponseTE = put("RequestType", value)

    fun status(value: Any?): AdResponseTE = put("Status", value)

    fun errorCode(value: Any?): AdResponseTE = put("ErrorCode", value)

    fun maxCacheAge(value: Any?): AdResponseTE = put("MaxCacheAge", value)

    fun adPriority(value: Any?): AdResponseTE = put("AdPriority", value)

    fun errorMsg(value: Any?): AdResponseTE = put("ErrorMsg", value)

    fun costTime(value: Any?): AdResponseTE = put("CostTime", value)

    fun slotId(value: Any?): AdResponseTE = put("SlotId", value)

    fun userTactics(value: Any?): AdResponseTE = put("UserTactics", value)

    fun splashTime(value: Any?): AdResponseTE = put("SplashTime", value)

    fun withAdInfo(value: Any?): AdResponseTE = put("AdInfo", value)

    fun withOriginAd(value: Any?): AdResponseTE = put("OriginAd", value)

    fun withTotalCountdown(value: Any?): AdResponseTE = put("TotalCountdown", value)

    override fun withBookId(value: Any?): AdResponseTE = put("BookId", value)

    override fun withBookName(value: Any?): AdResponseTE = put("BookName", value)

    override fun withChapterId(value: Any?): AdResponseTE = put("ChapterId", value)

    override fun withChapterName(value: Any?): AdResponseTE = put("ChapterName", value)

    override fun withChapterIndex(value: Any?): AdResponseTE = put("ChapterIndex", value)
}
