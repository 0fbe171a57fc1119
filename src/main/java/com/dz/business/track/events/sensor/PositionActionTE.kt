/*
 * Collects the parameters of a position show or click in snake_case keys, but never reports
 * itself. When track is called, it copies its parameters into a show or click event made by
 * DzTrackEvents.instance and tracks that one instead. setAction picks which of the two it becomes.
 * Several setters turn null into "" so their key is always present.
 */
package com.dz.business.track.events.sensor

import androidx.annotation.IntRange
import com.dz.business.base.data.bean.UserTacticInfoBean
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents

/**
 * 位置展示和点击事件
 * 按 action 转发为展示或点击事件
 */
class PositionActionTE : TrackEvent() {

    /**
     * Only the exact value "show" sends a show event; any other value, or a missing "action" key,
     * sends a click. For example, setAction(1) stores "show" and leads to positionShow, while
     * never calling setAction leads to positionClick.
     */
    override fun track() {
        val params = params
        if (params["action"] == "show") {
            val newTrackEvent: TrackEvent = DzTrackEvents.instance.positionShow()
            // putAll copies every parameter, including "action" itself, so the event that is
            // forwarded also carries the action key.
            newTrackEvent.params.putAll(params)
            newTrackEvent.track()
        } else {
            val newTrackEvent: TrackEvent = DzTrackEvents.instance.positionClick()
            newTrackEvent.params.putAll(params)
            newTrackEvent.track()
        }
    }

    /**
     * IntRange is only a lint check. At run time only 1 maps to "show"; any other number, such as
     * 0 or 5, becomes "click".
     */
    fun setAction(@IntRange(from = 1, to = 2) action: Int) =
        addParam("action", if (action == 1) "show" else "click")

    /**
     * Null becomes "" here so the key is always sent. content_id, content_name and content_type
     * pass a null on unchanged.
     */
    fun setActivityId(activityId: String?) = addParam("activity_id", activityId ?: "")
    fun setBookId(bookId: String?) = addParam("book_id", bookId ?: "")
    fun setBookName(bookName: String?) = addParam("book_name", bookName ?: "")
    fun setContentId(contentId: String?) = addParam("content_id", contentId)
    fun setContentName(contentName: String?) = addParam("content_name", contentName)

    fun setContentType(contentType: String?) = addParam("content_type", contentType)
    fun setEleContent(eleContent: String?) = addParam("ele_content", eleContent ?: "")
    fun setEleParamType(eleParamType: String?) = addParam("ele_param_type", eleParamType ?: "")
    fun setEleParamValue(eleParamValue: String?) = addParam("ele_param_value", eleParamValue ?: "")
    fun setOtypeId(otypeId: String?) = addParam("otype_id", otypeId ?: "")
    fun setTitle(title: String?) = addParam("title", title ?: "")
    /**
     * A null bean adds nothing. Otherwise all five tactics keys are written, and each null field
     * becomes "". The bean's optName field is stored under "otype_name".
     */
    fun setTacticsInfo(bean: UserTacticInfoBean?): PositionActionTE {
        bean ?: return this
        addParam("tactics_group_id", bean.groupId ?: "")
        addParam("tactics_group_name", bean.groupName ?: "")
        addParam("otype_name", bean.optName ?: "")
        addParam("tactics_id", bean.tacticId ?: "")
        addParam("tactics_name", bean.tacticName ?: "")
        return this
    }

    companion object
}
