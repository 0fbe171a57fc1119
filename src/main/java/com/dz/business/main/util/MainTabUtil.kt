package com.dz.business.main.util

import com.dz.business.base.data.bean.RedDotsVo
import com.dz.business.main.data.MainKv

/** The red dots of the bottom tabs as the server last sent them; none while they are switched off. */
object MainTabUtil {
    var redDots: RedDotsVo? = null
        private set

    fun setRedDots(vo: RedDotsVo?) {
        redDots = if (MainKv.redDotsSwitch) null else vo
    }
}
