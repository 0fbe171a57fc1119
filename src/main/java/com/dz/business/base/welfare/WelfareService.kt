package com.dz.business.base.welfare

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.dz.platform.common.service.ServiceBase
import com.dz.foundation.base.service.ServiceRegistry

interface WelfareService : ServiceBase {

    companion object {
        /**
         * Looked up on each access (null while no module has bound one): the companion loads when the
         * implementation is first made, which may be before the module has bound it under this name.
         */
        @get:JvmName("serviceOrNull")
        val service: WelfareService? get() = ServiceRegistry.get(WelfareService::class.java)

        fun getService(): WelfareService = service!!

        fun instance(): WelfareService? = service

        /** The same service under the other names its callers use. */
        @get:JvmName("instanceService")
        val instance: WelfareService? get() = service

        fun get(): WelfareService? = service

        fun getInstance(): WelfareService? = service

        fun appService(): WelfareService? = service

        fun current(): WelfareService? = service
    }

    fun refresh()

    fun isReady(): Boolean

    fun getCount(): Int

    fun setTaskCount(count: Int)

    fun getToken(): String

    fun getUserId(): String?

    fun setUserId(value: String)

    fun start()

    fun stop()

    /**
     * Nullable, so callers must handle a missing balance.
     */
    fun getBalance(): Double?

    fun saveMedia(url: Uri, context: Context, result: (result: Boolean, msg: String) -> Unit)

    fun getRate(): Double

    fun getProgress(): Int

    fun setProgress(progress: Int)

    fun getTitle(): String

    fun isEnabled(): Boolean

    fun setVolume(value: Double)

    fun setMuted(flag: Boolean)

    fun reset()

    fun setRate(value: Double)

    fun showRewardAd(activity: Activity, scene: String) {}
}
