package com.dz.business.main.ui

import com.dz.business.main.db.ToastDatabase
import com.dz.foundation.base.utils.LogUtil

/**
 * 弹出 toast 后获取最新的 toast 对象
 */
internal suspend fun MainActivity.loadLatestToast() {
    try {
        val toastDao = ToastDatabase.getInstance().toastDao()
        LogUtil.logDebug(logTag, "弹出toast后获取最新对象")
        // The field is assigned only after the query returns, so any exception is swallowed and
        // leaves toastTasks unchanged.
        toastTasks = toastDao.latestToast()
        LogUtil.logDebug(logTag, "最新toast = $toastTasks")
    } catch (e: Exception) {
    }
}
