package com.dz.business.base.data

import com.dz.business.base.data.bean.UrgeTipConf

/**
 * 存储促进提示配置信息的单例对象
 * 用于全局缓存和管理 UrgeTipConf 数据
 */
object UrgeTipConfHolder {
    /**
     * Stays null until some caller assigns it, so readers must handle null.
     */
    var urgeTipConf: UrgeTipConf? = null
}
