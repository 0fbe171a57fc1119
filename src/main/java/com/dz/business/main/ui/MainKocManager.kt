package com.dz.business.main.ui

import com.dz.business.base.data.bean.KocInfo
import com.dz.business.base.utils.JsonUtil
import com.dz.business.main.data.MainKv

/** The KOC (creator channel) config the server sent, kept for the next start. */
object MainKocManager {
    fun saveKocInfo(cfg: KocInfo) {
        MainKv.kocInfo = JsonUtil.toJson(cfg) ?: ""
    }
}
