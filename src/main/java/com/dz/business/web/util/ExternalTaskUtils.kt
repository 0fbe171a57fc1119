package com.dz.business.web.util

import com.dz.business.base.welfare.WelfareME

/** An external task was done: the welfare centre refreshes to show its state. */
object ExternalTaskUtils {
    fun handleExternalTask() {
        WelfareME.get().refreshWelfareEvent().post("externalTask")
    }
}
