/*
 * Declares the personal module's service contract, covering user-info refresh, invite codes, watch
 * history, config, sharing and WeChat hooks, plus a few default methods built on the abstract
 * ones. The companion fetches the implementation once from ServiceRegistry, and every accessor
 * returns that stored object.
 */
package com.dz.business.base.personal

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.ConfigInfo
import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.personal.intent.BindPhoneDialogIntent
import com.dz.business.base.utils.PermissionHelper
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface PersonalModuleService : ServiceBase {
    /**
     * needRefreshMainUi defaults to 0 and may also be passed as null.
     */
    fun refreshUserInfoFromServer(needRefreshMainUi: Int? = 0)

    suspend fun requestInviteCode(
        inviteMobileList: List<String>?,
        context: String?,
        inviteType: Int,
        onlineRecharge: Boolean
    ): String?

    /** The watch history as "bookId_chapterId" entries. */
    suspend fun loadHistoryBookIds(): List<String>

    suspend fun getInviteCodeCount(): Int?

     fun applyConfig(config: ConfigInfo?)
     fun handleExchangeResult(data: ExchangeInviteCodeResponse)
     fun saveUserInfo(userInfo: UserInfo)

    suspend fun getWatchRecords(): List<String>
     fun showShareDialog(
        shareActivity: Activity,
        context: Context,
        title: String,
        content: String,
        callback: PermissionHelper.PermissionCallback?
    )

    /**
     * Unlike the router method, this returns a non-null BindPhoneDialogIntent. onSuccess is the
     * callback passed in.
     */
    fun bindPhoneDialog2(
        onSuccess: () -> Unit
    ): BindPhoneDialogIntent

    fun trackTabClick(from: String, tab: String)
    fun bindWechat(appId: String)
    suspend fun getLikedDramasJson(): String?
    suspend fun getHistoryByBookId(): Map<String, String>

    fun getFragment(): Fragment

    fun getWxAppId(): String

    fun isEnabled(): Boolean

    /** Fetches the user's info (balance included) from the server again. */
    fun updateUserInfo() = refreshUserInfoFromServer()

    /**
     * Same body as updateUserInfo; both end in one refreshUserInfoFromServer call with
     * needRefreshMainUi left at 0.
     */
    fun refreshBalance() = refreshUserInfoFromServer()

    fun showLoginPage() {
        // login() is declared non-null on PersonalMR, so the safe call never skips and start()
        // runs on the returned LoginIntent.
        PersonalMR.get().login()?.start()
    }

    /** Reached as PersonalModuleService.get() and as PersonalModuleService.HOLDER.get(). */
    companion object HOLDER {
        /**
         * Obtained once at companion initialization; the accessors below declare a nullable return
         * but hand back this non-null property.
         */
        val service: PersonalModuleService =
            ServiceRegistry.obtainPlatformService(PersonalModuleService::class.java)

        fun get(): PersonalModuleService? = service

        fun getInstance(): PersonalModuleService? = service

        fun instance(): PersonalModuleService? = service

        /**
         * The property's getter would be getInstance() on the JVM and clash with the function
         * above, so it is renamed instanceService.
         */
        @get:JvmName("instanceService")
        val instance: PersonalModuleService?
            get() = service
    }
}
