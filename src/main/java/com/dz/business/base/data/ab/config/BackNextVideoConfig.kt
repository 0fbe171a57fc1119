/*
 * Configuration bean with an on/off switch, off by default, and a liveTime in seconds that
 * defaults to 10.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class BackNextVideoConfig(
    var switch:Boolean = false,
    var liveTime:Int = DEFAULT_LIVE_TIME_SECONDS
) : BaseBean(){


    companion object{
        private const val TAG = "BackNextVideoConfig"
        const val DEFAULT_LIVE_TIME_SECONDS = 10 // liveTime 的默认值（秒）
    }

}
