/*
 * Collects the parameters of a video-playing event through setters that can be chained. Most
 * setters pass their nullable value straight to addParam. The three Material setters leave their
 * key out when given null. PlayMode and PlayScene are written inside apply, so those two always
 * return the event itself. The play-source keys begin with a lowercase tier word, such as
 * "firstTierPlaySource", while "ThirdReadSource" begins with an uppercase letter.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.addParam

class OtherVideoPlayingEvent : TrackEvent() {
    fun setBookFinishStatus(bookFinishStatus: String?) = addParam("BookFinish" + "Status", bookFinishStatus)

    fun setBookId(bookId: String?) = addParam("Book" + "ID", bookId)
    fun setBookName(bookName: String?) = addParam("Book" + "Name", bookName)
    fun setColumnName(columnName: String?) = addParam("Column" + "Name", columnName)
    fun setContentType(contentType: String?) = addParam("Content" + "Type", contentType)
    /**
     * Duration, PlaybackDuration and ReckonByTime are each stored as the given Long with no
     * conversion, and a null is passed on as is.
     */
    fun setDuration(duration: Long?) = addParam("Duration", duration)

    /**
     * 一级跳转前页面
     */
    fun setFirstTierPlaySource(firstTierPlaySource: String?) = addParam("first" + "Tier" + "Play" + "Source", firstTierPlaySource)

    /**
     * When given null, this adds no "MaterialBookId" key and returns the event unchanged. Most
     * other setters here would pass the null on to addParam.
     */
    fun setMaterialBookId(materialBookId: String?): OtherVideoPlayingEvent {
        materialBookId?.let {
            addParam("Material" + "BookId", it)
        }
        return this
    }

    fun setMaterialBookName(materialBookName: String?): OtherVideoPlayingEvent {
        materialBookName?.let {
            addParam("Material" + "BookName", it)
        }
        return this
    }

    fun setMaterialType(materialType: String?): OtherVideoPlayingEvent {
        materialType?.let {
            addParam("Material" + "Type", it)
        }
        return this
    }

    fun setOrigin(origin: String?) = addParam("Origin", origin)

    /**
     * apply returns the receiver, so the result is typed OtherVideoPlayingEvent no matter what
     * addParam returns. The playMode argument can't be null.
     */
    fun setPlayMode(playMode: String) = apply {
        addParam("PlayMode", playMode)
    }

    fun setPlayScene(scene: String) = apply {
        addParam("PlayScene", scene)
    }

    /*
        用户实际播放时长
    */
    fun setPlaybackDuration(playbackDuration: Long?) = addParam("PlaybackDuration", playbackDuration)

    fun setReckonByTime(reckonByTime: Long?) = addParam("ReckonByTime", reckonByTime)

    /**
    二级跳转前模块
     */
    fun setSecondTierPlaySource(secondTierPlaySource: String?) = addParam("second" + "Tier" + "Play" + "Source", secondTierPlaySource)

    /**
     * The key is "ThirdReadSource", with an uppercase T, which differs from the lowercase tier
     * keys around it.
     */
    fun setThirdReadSource(thirdReadSource: String?) = addParam("Third" + "Read" + "Source", thirdReadSource)

    /**
     * 子页面、三级页面跳转前页面
     */
    fun setThirdTierPlaySource(thirdTierPlaySource: String?) = addParam("third" + "Tier" + "Play" + "Source", thirdTierPlaySource)
}
