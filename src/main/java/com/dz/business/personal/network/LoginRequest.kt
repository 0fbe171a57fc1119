/*
 * Builds login requests for several login modes. Each mode setter binds the distinct id as
 * scDistinctId, the credential as code and a numeric loginMode (6, 1, 2 or 3 in the shown
 * setters), then returns the same instance for chaining. Most mode setters also bind a from value
 * derived from the welfare service's rate and progress. Extension parameters and the device id
 * come from separate setters that write into the same parameter set as the mode setters.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.personal.intent.LoginBaseIntent
import com.dz.business.base.welfare.WelfareService
import com.dz.business.personal.data.LoginResponseBean
import com.dz.foundation.base.meta.bindFloat
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindLong
import com.dz.foundation.base.meta.bindString
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.uplog.util.DistinctIdProvider

class LoginRequest : BaseDataRequest<HttpResponseModel<LoginResponseBean>>() {

    fun setDistinctId(): LoginRequest {
        bindString("scDistinctId", DistinctIdProvider.distinctId())
        return this
    }

    /**
     * 扩展参数
     */
    fun setExtendParams(intent: LoginBaseIntent?): LoginRequest {
        // Only String, Int, Float and Long values are bound, each under its own map key. Entries
        // of any other type or with a null value are skipped, and a null intent or null map binds
        // nothing.
        intent?.sourceExtend?.forEach {
            if (it.value is String) bindString(it.key, it.value as String)
            if (it.value is Int) bindInt(it.key, it.value as Int)
            if (it.value is Float) bindFloat(it.key, it.value as Float)
            if (it.value is Long) bindLong(it.key, it.value as Long)
        }
        return this
    }

    // 手机验证码登录接口
    fun setPhoneCodeLogin(phone: String, code: String): LoginRequest {
        // Unlike the other mode setters, this one binds no from value.
        setDistinctId()
        bindInt("loginMode", 6)
        bindString("phone", phone)
        bindString("code", code)
        return this
    }

    /**
     * Returns 0 when the welfare service is absent or its rate is null or negative; otherwise it
     * returns the progress, falling back to 0 if that is null. For example, rate 5 with progress 3
     * gives 3, and rate -1 gives 0 whatever the progress.
     */
    private fun getWelfareFrom(): Int {
        val rate = WelfareService.get()?.getRate()
        val from = if (rate == null || rate < 0) {
            0
        } else {
            WelfareService.get()?.getProgress() ?: 0
        }
        return from
    }

    // 一键登录接口
    fun setOneKeyLogin(token: String): LoginRequest {
        setDistinctId()
        bindString("code", token)
        LogUtil.logDebug("login_ver_code", "走一键登录 from = 0")
        bindInt("from", getWelfareFrom())
        bindInt("loginMode", 1)
        return this
    }

    // 手机验证码登录
    fun setPhoneLogin(phone: String, code: String, changeValue: Int): LoginRequest {
        setDistinctId()
        bindString("code", code)
        bindInt("loginMode", 2)
        LogUtil.logDebug("login_ver_code", "走手机号登录 from = 3?0")
        bindInt("from", getWelfareFrom())
        bindString("phone", phone)
        return this
    }

    // 微信登录
    fun setWechatLogin(wechatCode: String): LoginRequest {
        setDistinctId()
        bindString("code", wechatCode)
        LogUtil.logDebug("login_ver_code", "走微信登录 from = 2")
        bindInt("from", getWelfareFrom())
        bindInt("loginMode", 3)
        return this
    }

    fun setOneKeyLoginAlt(token: String, changeValue: Int): LoginRequest {
        setDistinctId()
        bindString("code", token)
        LogUtil.logDebug("login_ver_code", "走一键登录 from = 0")
        bindInt("from", getWelfareFrom())
        bindInt("loginMode", 1)
        return this
    }

    // 手机号登录
    fun setPhoneLoginAlt(phone: String, code: String, changeValue: Int): LoginRequest {
        setDistinctId()
        bindString("code", code)
        bindInt("loginMode", 2)
        LogUtil.logDebug("login_ver_code", "走手机号登录 from = 3?0")
        bindInt("from", getWelfareFrom())
        bindString("phone", phone)
        return this
    }

    fun setWechatLoginWithClient(wechatCode: String,changeValue: Int,clientId: String): LoginRequest {
        setDistinctId()
        bindString("code", wechatCode)
        LogUtil.logDebug("login_ver_code", "走微信登录 from = 2")
        bindString("clientId", clientId)
        bindInt("from", getWelfareFrom())
        bindInt("loginMode", 3)
        return this
    }

    /**
     * Binds only smDeviceId and leaves the login mode and credential to the other setters.
     */
    fun setSmDeviceId(smDeviceId: String): LoginRequest {
        bindString("smDeviceId", smDeviceId)
        return this
    }
}
