package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** 封面视频信息（2120）的应答：各书的封面视频链接。 */
class VideoCoverInfo(
    var videoData: MutableList<PlayLinkVO>? = null
) : BaseBean()
