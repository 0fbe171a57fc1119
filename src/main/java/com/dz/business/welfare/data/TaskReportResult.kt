package com.dz.business.welfare.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 任务进度上报结果。searchTaskAwardType 为 1 或 2 时，searchTaskAward 是搜索任务解锁的金币数。
 */
class TaskReportResult : BaseBean() {
    var searchTaskAwardType: Int? = null
    var searchTaskAward: Int? = null
}
