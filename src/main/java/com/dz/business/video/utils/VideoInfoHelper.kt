package com.dz.business.video.utils

import android.view.View
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.utils.JsonUtil
import com.dz.business.track.tracker.SensorTracker
import com.dz.business.video.data.IconStyleVo
import com.dz.business.video.data.VideoKv
import com.google.gson.reflect.TypeToken

object VideoInfoHelper {

    /** The follow button's text: the drama's follow count once followed, else the plain label. */
    fun getAddCollectionText(videoInfo: VideoInfoVo): String {
        return if (videoInfo.inBookShelf == true) videoInfo.favoriteNum else "追剧"
    }

    /** Names each view for click tracking by its key. */
    fun track(views: Map<String, View>) {
        views.forEach { (name, view) -> SensorTracker.setViewTitle(view, name) }
    }

    /** The side buttons' style the config stored (VideoKv.iconStyle); null when none is stored. */
    fun getIconStyle(): IconStyleVo? {
        val json = VideoKv.iconStyle
        if (json.isEmpty()) return null
        return runCatching { JsonUtil.fromJson<IconStyleVo>(json, object : TypeToken<IconStyleVo>() {}) }.getOrNull()
    }
}
