/*
 * Tracking request whose payload is of any type. parseResponse decrypts and parses, and any
 * exception in either step becomes a model with code 0 instead of an error. An error whose message
 * marks an empty response is logged and not passed on. withTrackInfo adds task info, and
 * withTactic adds app, user and tactic fields.
 */
package com.dz.business.web.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.web.data.PointWallTrackInfo
import com.dz.foundation.base.meta.putBeanParam
import com.dz.foundation.base.meta.putParam
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil

class PointWallTrackRequest : BaseDataRequest<HttpResponseModel<*>>() {

    override fun parseResponse(response: String): HttpResponseModel<*> {
        // Decryption and parsing share one try, so a failure in either returns the code 0 model.
        return try {
            parseResponse2(decryptResponse(response))
        } catch (e: Exception) {
            HttpResponseModel<Any>().apply { code = 0 }
        }
    }

    override fun onResponseError(e: Throwable) {
        // Only an exact message match is absorbed here; any other error goes to the base handling.
        if (e.message == "响应数据为空") {
            LogUtil.logDebug("PointWallTrackRequest", "tracking pixel 空响应，视为成功")
            return
        }
        super.onResponseError(e)
    }

    fun withTrackInfo(eventName: String, info: PointWallTrackInfo?): PointWallTrackRequest {
        // welfare_imp events carry no task list; a null info also adds nothing.
        if (eventName == "welfare_imp") {
            return this
        }
        if (info == null) return this
        // The single info is wrapped in a one-element list under taskInfoList.
        this.putBeanParam("taskInfoList", mutableListOf(info))
        return this
    }

    fun withTactic(
        tacticsId: Int,
        tacticsName: String,
        groupId: Int,
        groupName: String
    ): PointWallTrackRequest {
        this.putParam("chId", CommInfoUtil.getChannelId())
        this.putParam("pname", AppModule.getPackageName())
        this.putParam("appVer", AppModule.getAppVersionName())
        this.putParam("userId", AppSettings.instance.getUid())
        // Timestamp in milliseconds, taken when withTactic is called, not when the request is
        // sent.
        this.putParam("ts", System.currentTimeMillis())
        this.putParam("tacticsId", tacticsId)
        this.putParam("tacticsName", tacticsName)
        this.putParam("groupId", groupId)
        this.putParam("groupName", groupName)
        return this
    }
}
