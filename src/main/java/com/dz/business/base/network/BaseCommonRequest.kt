package com.dz.business.base.network

import android.os.Build
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.OaidUtil
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString

/**
 * 项目通用请求基类（自动追加公共参数，并按环境选择域名）。
 *
 * 说明：
 * - 公共参数：在构建请求参数 JSON 前注入；
 * - 动态域名：getDefaultUrl() 根据环境选择域名；
 * - 不追加请求头，不加解密。
 */
abstract class BaseCommonRequest<T : HttpResponseModel<*>> : BaseDataRequest<T>() {

    /** 接口相对路径，需由子类实现。 */
    abstract fun getApiPath(): String

    /** 统一使用项目动态域名。*/
    override fun getDefaultUrl(): String {
        // 已手动设置环境（不为 -1）时优先使用
        val environment = if (AppSettings.instance.dataKey002 == -1) {
            // A dataKey002 of -1 means no environment was set by hand, so DomainManager decides.
            DomainManager.getEnvironment()
        } else {
            AppSettings.instance.dataKey002
        }
        // Any environment other than 1 or 2 selects the local address: the host of the API setting (DomainManager).
        val host =
            when (environment) {
                2 -> "https://api-staging.example"
                1 -> "https://api.example"
                else -> DomainManager.getCurrentHost()
            }
        return host + "/" + getApiPath()
    }

    /**
     * 构建请求头：不追加任何请求头。
     */
    override fun buildHeaders(second: String?): MutableMap<String, String> {
        // An empty map, so these requests carry no added headers.
        return mutableMapOf<String, String>( )
    }

    /** 明文请求，不加解密。*/
    override fun isEncryptionEnabled(): Boolean = false


    /**
     * 在父类构建最终请求参数 JSON 之前，统一注入公共参数到 JSON Body。
     */
    override fun getParamsJson(): String {
        // This must run before the parent builds the JSON, or the common fields would be missing
        // from the body.
        addCommonParams()
        return super.getParamsJson()
    }

    /**
     * 向 JSON Body 注入公共参数：
     * user_id、app_key、os_version_level、brand、model、
     * oaid（优先 OaidUtil.getValue()，为空时回退 CommInfoUtil.getOaid()）、android_id。
     */
    fun addCommonParams() {
        putString("user_id", AppSettings.instance.getUid())
        putString("app_key", "YOUR_APP_KEY")
        putInt("os_version_level", Build.VERSION.SDK_INT)
        putString("brand", Build.BRAND)
        putString("model", Build.MODEL)
        val oaidVal = OaidUtil.getValue()
        // A blank value counts as missing, not only null.
        if (oaidVal.isNullOrBlank()) {
            putString("oaid", CommInfoUtil.getOaid())
        } else {
            putString("oaid", oaidVal)
        }
        putString("android_id", CommInfoUtil.getMediaAaid())
    }
}
