/*
 * Builds the welfare web page URL from the page's Bundle arguments and from service settings.
 * resolveUrl picks the base address. buildWebUrl then rewrites its domain and adds hideTitle, an
 * optional from flag and a JSON blob, each through putQueryParam. isFullScreen, preLoadFlag and
 * getBundleUrl all read the same Bundle, so with no arguments the page is not full screen and
 * there is no Bundle url.
 */
package com.dz.business.web.vm

import android.net.Uri
import android.os.Bundle
import com.dz.business.base.network.DomainManager
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.base.welfare.WelfareService
import com.dz.business.welfare.WelfareMS
import com.dz.business.welfare.WelfareMSImpl
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 福利模块VM
 */
class WelfareVM : PageVM<RouteIntent>() {
    val tag = "Welfare_Tag"

    // 是否预加载
    var preLoadEnabled = true

    // 是否优先降级到配置 url
    var fallbackFirst = false


    fun isFullScreen(): Boolean {
        val bundle = getArguments()
        return bundle?.getBoolean("isFullScreen", false) ?: false
    }

    fun buildWebUrl(originUrl: String): String {
        // 原始 URL（拼接前）
        LogUtil.logDebug("webviewurl 原始", originUrl)
        var newUrl = DomainManager.rewriteUrl(originUrl)
        // 去掉顶部标题栏
        val service = WelfareService.current()
        // hideTitle is 1 only when a WelfareService exists and is enabled; with no service it is
        // 0.
        val hideTitle = if (service != null && service.isEnabled()) "1" else "0"
        newUrl = putQueryParam(newUrl, "hideTitle", hideTitle)

        // from=1 is added only for full-screen pages whose URL starts with file.
        if (isFullScreen() && newUrl.startsWith("file")) {
            newUrl = putQueryParam(newUrl, "from", "1")
        }

        LogUtil.logDebug("webviewurl handle newUrl", newUrl)

        // The login state and preLoad are sent as 1 or 0. Example: logged in, with no Bundle url
        // and preload on, this gives isLogin 1 and preLoad 1.
        val json = JSONObject(
            mapOf(
                "isLogin" to if (CommInfoUtil.isLogin()) 1 else 0,
                "pname" to AppModule.getPackageName(),
                "preLoad" to preLoadFlag()
            )
        ).toString()
        return putQueryParam(newUrl, "json", json)


    }

    /**
     * With fallbackFirst set, the cached URL is skipped and the Bundle url comes before the
     * service URL; otherwise a non-empty cached URL wins.
     */
    fun resolveUrl(): String? {
        if (fallbackFirst) {
            return getBundleUrl() ?: WelfareMS.getService()?.getWelfareUrl()
        }
        val cached = WelfareMSImpl.getCachedUrl()
        if (!cached.isNullOrEmpty()) return cached
        return getBundleUrl() ?: WelfareMS.getService()?.getWelfareUrl()
    }

    fun preLoadFlag(): Int {
        val hasBundle = !getBundleUrl().isNullOrEmpty()
        // Example: a Bundle url gives 0, and so does preLoadEnabled false; only no url with
        // preload on gives 1.
        return if (hasBundle || !preLoadEnabled) 0 else 1
    }

    fun putQueryParam(url: String, key: String, value: String): String {
        // Example: for a?x=1&hideTitle=0&y=2 the match is &hideTitle=0&, and the separators on
        // both sides are captured so they can be put back.
        val regex = Regex("([?&])$key=.*?(&|$)")
        val newUrl = if (regex.containsMatchIn(url)) {
            // An existing value is replaced in place with URL-encoded text, so the parameter keeps
            // its position in the query.
            regex.replace(url, "$1$key=${URLEncoder.encode(value, "utf-8")}$2")
        } else {
            // When the key is absent, Uri.Builder appends the pair at the end and encodes it
            // itself.
            val builder = Uri.parse(url).buildUpon()
            builder.appendQueryParameter(key, value)
            builder.build().toString()
        }
        LogUtil.logDebug("webviewurl 加工后", newUrl)
        return newUrl
    }

    fun getBundleUrl(): String? {
        val bundle: Bundle? = getArguments()
        // An empty string counts as no url, so callers see either null or a non-empty value.
        val u = bundle?.getString("url", "")
        return if (u.isNullOrEmpty()) null else u
    }


}
