/*
 * Reports in-app notice events to analytics. Exposures go through the DzTrackEvents builder and
 * are deduplicated by a process-wide key set. Clicks are sent on every call as a JSON object
 * through PageTracker. The key set is shared by all calls, is emptied once it passes 5000 entries,
 * and can be cleared by clearExposedNotices so that the same notices report again.
 */
package com.dz.business.personal.util

import com.dz.business.personal.data.NoticeVo
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.base.track.PageTracker
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

object NoticeTrackUtil {
    /**
     * Plain mutable set with no locking, kept for the life of the process.
     */
    private val exposedNoticeKeys = mutableSetOf<String>()
    /**
     * app内消息曝光
     */
    fun trackNoticeExposure(data: NoticeVo?){
        // The key joins id, title, content and noticeId, so a null notice gives "nullnullnullnull"
        // and all null notices share one key and report only once.
        val key = "${data?.id}${data?.title}${data?.content}${data?.noticeId}"
        if (!exposedNoticeKeys.contains(key)) {
            exposedNoticeKeys.add(key)
            DzTrackEvents.adClose().appInsideMsgView()
                .addParam("BookID", data?.bookId)
                .addParam("BookName", data?.bookName)
                .addParam("Msg", data?.content)
                .addParam("MsgId", data?.noticeId)
                .addParam("MsgType", data?.noticeTypeName)
                .addParam("SkipType", data?.jumpType)
                .addParam("SkipUrl", data?.deeplink)
                .addParam("Title", data?.title)
                .track() //执行打点
            LogUtil.logDebug("NoticeEventTrack","noticeExposureTrack data = $data")
        }
        // Checked after the add, so the set reaches 5001 entries before it is wiped, and from then
        // on every notice counts as unseen again.
        if (exposedNoticeKeys.size > 5000) exposedNoticeKeys.clear()
    }

    fun clearExposedNotices() {
        exposedNoticeKeys.clear()
    }

    /**
     * app内消息点击
     */
    fun trackAppClick(data:NoticeVo?){
        // Any exception while building the JSON or tracking is caught and only logged, so a click
        // report never throws to the caller; null fields are left out, since JSONObject.put with a
        // null value removes the key.
        runCatching {
            val jsonObject = JSONObject().apply {
                put("BookID", data?.bookId)
                put("BookName", data?.bookName)
                put("Msg", data?.content)
                put("MsgId", data?.noticeId)
                put("MsgType", data?.noticeTypeName)
                put("SkipType", data?.jumpType)
                put("SkipUrl", data?.deeplink)
                put("Title", data?.title)
            }
            PageTracker.trackEvent("AppInsideMsgClick", jsonObject)
            LogUtil.logDebug("NoticeEventTrack","trackAppClick data = $data jsonObject = $jsonObject")
        }.onFailure {
            LogUtil.logDebug("NoticeEventTrack","trackAppClick exception = ${it.message}")
        }
    }


}
