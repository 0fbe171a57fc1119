/*
 * Reads, and creates on demand, values kept in AppSettings, and generates the id only when none
 * has been saved yet.
 */
package com.dz.business.base.utils

import com.blankj.utilcode.util.ThreadUtils
import com.dz.business.base.data.AppSettings

object StoredValueHelper {

    /**
     * 获取存储的Id
     */
    fun getStoredId(): String {
        // The stored id is kept in the accessToken setting.
        return AppSettings.accessToken
    }

    /**
     * 获取存储的token
     */
    fun getStoredToken(): String {
        // The token is read from the groupKey7 setting.
        return AppSettings.groupKey7
    }

    /**
     * <h1>获取或创建存储的Id</h1>
     *
     * 从存储中获取Id，如果为空则生成新的Id并保存，返回存储的Id
     *
     */
    fun getOrInitStoredId(): String {
        ThreadUtils.isMainThread()
        val appSettings = AppSettings
        val storedId = appSettings.accessToken
        if (storedId.isEmpty()) {
            // Only an empty stored value gets replaced, so the generated id stays the same across
            // later calls.
            appSettings.accessToken = CommInfoUtil.generateId()
        }
        // Reads the setting back, so the caller gets whatever was persisted.
        return appSettings.accessToken
    }
}
