package com.dz.business.base.ui.component

import com.dz.business.base.data.bean.InteractionPopVo

/** 互动弹窗: an episode's interaction popup (a question with choices shown over the video). */
class InteractionPopComp {
    /** What the popup tells the feed: the user picked a choice. */
    interface InteractionPopListener {
        fun onSelected(popVo: InteractionPopVo?, selectedIndex: Int)
    }
}
