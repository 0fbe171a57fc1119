/*
 * Holds one offer-wall task entry: its serial numbers, title, type and status codes, reward
 * amounts, target app details, stay time, and optional tracking, deep and app info. Every field
 * has a default, so the entry can be built from partial data.
 */
package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

data class PointWallItem(
    val serialNumber: String = "",
    val taskSerialNumber: String = "",
    val title: String = "",
    val type: Int = 0,
    val award: Int = 0,
    val awardCash: Int = 0,
    val app: String = "",
    val icon: String = "",
    val packageName: String = "",
    val status: Int = 0,
    val staySeconds: Int = 0,
    val trackInfo: TrackInfo? = null,
    val deepInfo: DeepInfo? = null,
    val appInfo: AppInfo? = null
) : BaseBean() {

    companion object {
        //代表任务下载右端
        const val OFFER_WALL_TASK_TYPE_DOWNLOAD = 3

        //代表任务需要唤起右端
        const val OFFER_WALL_TASK_TYPE_WAKE = 4
    }

}
