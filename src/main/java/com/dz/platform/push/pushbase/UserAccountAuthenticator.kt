/*
 * An account authenticator whose only active operation is addAccount. When the requested auth
 * token type equals a fixed literal, it notifies the listener held in LaunchListenerHolder and
 * broadcasts a launch action to this app's own package. Every other authenticator operation
 * returns null. UserAuthenticatorService creates it and exposes it through its binder.
 */
package com.dz.platform.push.pushbase

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dz.foundation.base.utils.LogUtil

/**
 * 账号验证器：当 AccountManager.addAccount 被调用时生效
 * 这里用来转发启动参数并发送广播
 */
class UserAccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    companion object {
        private const val TAG = "UserAccountAuthenticator"
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? = null

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<String?>?,
        options: Bundle?
    ): Bundle? {
        LogUtil.logD(TAG, "addAccount called, accountType=$accountType, authTokenType=$authTokenType")

        // The token type is compared with an exact string, so any other value, including null,
        // only logs and skips both notifications.
        if (authTokenType == "YOUR_GETUI_APP_ID") {
            LogUtil.logD(TAG, "authTokenType 匹配 AppId，触发个推链路合并上报")
            // Nothing happens here if no listener was set in LaunchListenerHolder.
            LaunchListenerHolder.getListener()?.onAppLaunch(options)

            LogUtil.logD(TAG, "发送广播 ACTION_GETUI_APP_LAUNCH，触发 1208 接口")
            // setPackage limits delivery to receivers inside this app.
            val intent = Intent("com.dz.hmjc.action.GETUI_APP_LAUNCH").setPackage(context.packageName)
            context.sendBroadcast(intent)
        } else {
            LogUtil.logD(TAG, "authTokenType 不匹配，跳过链路合并")
        }

        // The incoming options are returned unchanged, possibly null.
        return options
    }


    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String): String? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle?
    ): Bundle? = null

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<String?>
    ): Bundle? = null
}
