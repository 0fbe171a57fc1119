package com.dz.business.base.data.bean

data class WelfareTabBubbleData(
    var bubbleList: MutableList<Int>? = null,
    var intervalTime: Long? = null,
    var bean: Any? = null,
    var bubbleText: String? = null,
    var bubbleCnd: String? = null
) : BaseBean()
