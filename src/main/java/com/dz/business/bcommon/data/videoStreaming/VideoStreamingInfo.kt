package com.dz.business.bcommon.data.videoStreaming

import com.dz.business.base.data.bean.BaseBean

/** 直播间信息（6145、6250 接口）。 */
class VideoStreamingInfo : BaseBean() {
    /** 直播间信息（getVideoStreamingRoomInfo）。 */
    class VideoStreamingRoomInfo : BaseBean()
}
