package com.dz.business.bcommon.data.videoStreaming

import com.dz.business.base.data.bean.BaseBean

/** 直播间消息（6146 接口），按 sinceId 增量拉取。 */
class VideoStreamingMessageInfo : BaseBean()
