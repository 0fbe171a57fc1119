package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** 封面视频信息（2120）的应答；调用方还未读取其中的字段。 */
class VideoCoverInfo : BaseBean()
