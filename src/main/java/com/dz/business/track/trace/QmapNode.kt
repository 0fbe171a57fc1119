/*
 * Data bean for one trace record. eventType holds one of the companion's event-name constants, and
 * the other fields carry playback, paragraph and focus-video details as strings.
 */
package com.dz.business.track.trace

import com.dz.business.base.data.bean.BaseBean

class QmapNode : BaseBean() {

    companion object {
        /**
         * Values are matched as exact strings and mix naming styles, e.g. "PlayEnd" and
         * "videoPlay" beside snake_case names, so they must be used exactly as written.
         */
        const val PAGE_VIEW = "page_view"
        const val MUSIC_SWITCH_CK = "music_switch_ck"
        const val NONBOOK_PLAY_START = "nonbook_play_start"//会播放文章上报
        const val NONBOOK_PLAY_END = "nonbook_play_end"
        const val MUSIC_DIALOG = "music_popup_exp"
        const val PLAY_END = "PlayEnd"
        const val PAGE_LEAVE = "page_leave"
        const val FEED_EXP = "feed_exp"
        const val START_READING = "start_reading"
        const val PAGE_ITEM_CK = "page_item_ck"
        const val END_READING = "end_reading"
        const val BOOK_WATCHALL_CLK = "book_watchall_clk"
        const val BOOK_SHARE_CLK = "book_share_clk"
        const val BOOK_DETAIL_CLK = "book_detail_clk"
        const val APP_LEAVE = "app_leave"
        const val VIDEO_PLAY = "videoPlay"
        const val VIDEO_INVALID_PLAY = "videoInvalidPlay"
    }

    /**
     * Every field except endType defaults to an empty string; endType alone is nullable and starts
     * as null. Times and counts are kept as strings, e.g. partTime and playTime in seconds.
     */
    var eventType: String = ""
    var partTime: String = ""//声明段落的时间点（s）
    var playletName: String = ""
    var playletId: String = ""//所属剧ID
    var partName: String = ""//段的名字（如：段落1）
    var partId: String = ""//段落唯一标识
    var partNum: String = ""//距离摘要发送位置的段落数
    var playTime: String = ""//当前播放的点（s）
    var wordNum:String = ""//播放的字数
    var playDuration:String= ""//上报时的播放时长
    var endType:String?=null //退出类型
    var isFocusVideoPlay:String = "" //是否聚焦视频播放
    var isFocusVideo:String = "" //是否为面对面视频
    var focusVideoId:String = ""//主推面对面视频ID
}
