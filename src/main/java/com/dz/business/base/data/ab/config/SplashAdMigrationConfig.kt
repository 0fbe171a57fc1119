/*
 * Holds the splash ad migration switch, off unless set, and the channel monitoring flag, on unless
 * set.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class SplashAdMigrationConfig(
    /**开屏广告迁移开关*/
    var switch: Boolean = false,
    /***是否监控渠道*/
    var monitorChannelEnable: Boolean = true
) : BaseBean()
