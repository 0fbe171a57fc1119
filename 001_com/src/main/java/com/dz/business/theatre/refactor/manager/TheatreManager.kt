package com.dz.business.theatre.refactor.manager

import com.dz.business.theatre.refactor.network.bean.TheatreInfo

/**
 * 剧场页共享状态：最近一次加载的剧场页数据，以及剧场埋点的刷新类型和结果。
 */
object TheatreManager {

    enum class RefreshType(val value: Int) {
        load(1),
        forceLaunch(2)
    }

    enum class RefreshResult(val value: Int) {
        success(1),
        empty(2),
        error(3)
    }

    private var theatreInfo: TheatreInfo? = null

    fun setRVideoInfo(info: TheatreInfo?) {
        theatreInfo = info
    }

    fun getTheatreInfo(): TheatreInfo? = theatreInfo
}
