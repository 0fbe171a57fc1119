package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * One task group of the welfare mall ad ([WelfareMallAdConfExt.getTaskGroups]), parsed from the server config.
 */
class TaskData : BaseBean() {
    /** How many tasks the group holds. */
    var num: Int = 0

    /** How long (s) each task of the group is browsed. */
    var duration: Int = 0
}
