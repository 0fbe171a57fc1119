package com.dz.business.base.data.bean

data class StrategyInfo(
    var sceneId: String? = null,
    var recId: String? = null,
    var logId: String? = null,
    var strategyId: String? = null,
    var strategyName: String? = null,
    var scene: String? = null,
    var originName: String? = null,
    var channelName: String? = null,
    var expId: String? = null,
    var focusVideoId: String? = null,
    var isFocusVideo: String? = null,
    var extendMap: String? = null,
    var fromType: Int? = null
) : BaseBean()
