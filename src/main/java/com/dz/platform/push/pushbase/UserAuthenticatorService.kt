/*
 * Hands the system the binder of one UserAccountAuthenticator that is shared across the process.
 */
package com.dz.platform.push.pushbase

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.dz.foundation.base.utils.LogUtil

/**
 * 自定义账号验证 Service
 */
class UserAuthenticatorService : Service() {

    companion object {
        private const val TAG = "UserAuthenticatorService"

        private var accountAuthenticator: UserAccountAuthenticator? = null
        private val lock = Any() // 用于同步锁
    }

    override fun onBind(intent: Intent): IBinder? {
        LogUtil.logD(TAG, "onBind")
        return accountAuthenticator?.iBinder
    }

    override fun onCreate() {
        LogUtil.logD(TAG, "onCreate")
        // The authenticator lives in the companion, so it is built once per process on the first
        // onCreate. onBind depends on onCreate having already run, which the Service lifecycle
        // guarantees.
        synchronized(lock) {
            if (accountAuthenticator == null) {
                accountAuthenticator = UserAccountAuthenticator(applicationContext)
                LogUtil.logD(TAG, "UserAccountAuthenticator 初始化完成")
            }
        }
    }
}
