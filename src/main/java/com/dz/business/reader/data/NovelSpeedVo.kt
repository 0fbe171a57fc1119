package com.dz.business.reader.data

import com.dz.business.base.data.bean.BaseBean

/** The read-out speeds a player offers; its fields come with the reader pages, not in the app. */
class NovelSpeedVo : BaseBean()
