/*
 * Decides which URL the web page loads, based on the route intent. If the intent is non-native or
 * needs game timing, its url is used unchanged. Otherwise the url's domain is rewritten and any
 * json query parameter is parsed. The login state and package name are merged into that object,
 * and it is written back as the json parameter, either replacing the old value or appended as a
 * new one.
 */
package com.dz.business.web.vm

import android.net.Uri
import com.dz.business.base.network.DomainManager
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * WebView承载页面，用于展示H5页面
 */
open class WebActivityVM : PageVM<WebViewIntent>() {

    fun parseJsonParam(url: String): JSONObject {
        // Only the first json parameter after ? or & is matched, with its value running up to the
        // next &; for example, "p?a=1&json=%7B%7D&b=2" captures "%7B%7D".
        val regex = Regex("[?&]json=([^&]*)")
        val matchResult = regex.find(url) ?: return JSONObject()

        // Bad percent-encoding or invalid JSON both give an empty object, so a broken json
        // parameter is dropped instead of thrown.
        return try {
            val decoded = URLDecoder.decode(matchResult.groupValues[1], "utf-8")
            JSONObject(decoded)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    // 获取h5静态页面内容
    fun getHtml(): String? {
        return getRouteIntent()?.html
    }
    // 构建加载的URL
    fun buildUrl(): String {
        // If the intent is null, neither comparison is true, so the code goes on and builds from
        // an empty url.
        if (getRouteIntent()?.isNative == false || getRouteIntent()?.needGameTiming == true) {
            return getRouteIntent()?.url ?: ""
        }
        var newUrl = getRouteIntent()?.url ?: ""
        LogUtil.logDebug("webviewurl 原始", newUrl)
        newUrl = DomainManager.rewriteUrl(newUrl)
        LogUtil.logDebug("webviewurl handle newUrl", newUrl)
        // 存储参数
        val params = mapOf(
            "isLogin" to if(CommInfoUtil.isLogin()) 1 else 0,
            "pname" to AppModule.getPackageName(),
        )
        // 存在json参数时进行值的修改
        val jsonParam = parseJsonParam(newUrl)
        // put overwrites keys already in the url's json, so isLogin and pname always hold current
        // values while other keys are kept.
        params.forEach { (key, value) ->
            jsonParam.put(key, value)
        }
        LogUtil.logDebug("webviewurl", "mergedJson=$jsonParam")
        newUrl = appendParam(newUrl, "json", jsonParam.toString())
        return newUrl
    }
    fun isNonDefaultStyle(): Boolean {
        // True for any style other than "1", including a null style or a null intent.
        return getRouteIntent()?.style != "1"
    }

    fun appendParam(url: String, key: String, value: String): String {
        // 匹配同名参数，兼容无值参数场景
        val regex = "([?&])${key}=.*?(&|\$)".toRegex()

        val newUrl = if (regex.containsMatchIn(url)) {
            // 存在同名参数时覆盖（保留后续参数）
            regex.replace(url) { matchResult ->
                val prefix = matchResult.groupValues[1] // 分隔符 & 或 ?
                val suffix = matchResult.groupValues[2] // 后续内容
                "$prefix$key=${URLEncoder.encode(value, "utf-8")}$suffix"
            }
        } else {
            // 不存在时追加参数
            val builder = value.let {
                // appendQueryParameter encodes the value itself, so it is passed raw here.
                Uri.parse(url).buildUpon().apply {
                    appendQueryParameter(key, it)
                }
            }
            builder.build().toString()
        }
        LogUtil.logDebug("webviewurl 加工后", newUrl)
        return newUrl
    }
}
