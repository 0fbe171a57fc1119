package com.lanvivio.core.report

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.bean.StrategyBean
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.manager.loader.SkyLoader
import com.lanvivio.core.manager.util.MacroUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * 监测链接（tracker）的宏替换与上报：替换后的第三方链接先排队，doTrack 时一起发出（GET）。
 */
class AdTracker private constructor() {
    /** 一次上报要填的宏 */
    class Holder(val param: MacroUtil.Param) {
        object Factory {
            @JvmStatic
            fun getWinHolder(btr: String?, sky: Sky<*, *>, strategyBean: StrategyBean, winTakeMs: Long): Holder {
                val param = MacroUtil.Param()
                param.__BTR__ = btr
                param.__TRACE_ID__ = strategyBean.trace_id
                param.__TRACKER__ = strategyBean.tracker
                param.__MATERIAL_FROM__ = if (sky.isMaterialFromCache) "1" else "0"
                param.__WIN_TAKE__ = winTakeMs
                param.__INTERACTION_TYPE__ = strategyBean.interaction_type
                param.__PR__ = sky.getBidEcpmYuan().toString()
                param.__SSID__ = sky.getSSid()
                param.__SUB_SSID__ = sky.subSsid
                return Holder(param)
            }
        }
    }

    private val pending = mutableListOf<String>()
    private val client by lazy { OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build() }

    private fun replace(urls: List<String>?, holder: Holder): List<String> = urls.orEmpty().map { url ->
        val param = holder.param.clone()
        param.originTracker = url
        MacroUtil.generalReplaceMacro(param)
    }

    /**
     * 替换宏后返回（不排队）。enqueue 为 true 时同时排队等 doTrack 发出。
     */
    fun getReplaceTrackers(
        urls: List<String>?, enqueue: Boolean, isWin: Boolean, isClick: Boolean, holder: Holder, extra: Map<String, String>?,
    ): List<String> {
        val result = replace(urls, holder)
        if (enqueue) synchronized(pending) { pending.addAll(result) }
        return result
    }

    /** 替换宏；enqueue 为 true 时排队等 doTrack 发出 */
    fun replaceTrackers(urls: List<String>?, enqueue: Boolean, isClick: Boolean, holder: Holder): List<String>? {
        if (urls == null) return null
        return getReplaceTrackers(urls, enqueue, !isClick, isClick, holder, null)
    }

    /** 发出排队的链接 */
    fun doTrack() {
        val urls = synchronized(pending) { pending.toList().also { pending.clear() } }
        track(urls)
    }

    fun track(urls: List<String>) {
        for (url in urls) {
            if (!url.startsWith("http")) continue
            val request = try {
                Request.Builder().url(url).get().build()
            } catch (e: IllegalArgumentException) {
                DzLog.e("SkyLoader", "tracker 地址无效 $url")
                continue
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    DzLog.e("SkyLoader", "tracker 上报失败 $url ${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            })
        }
    }

    /** 业务回调经过代理时的监测（展示、点击等事件的 tracker 由渠道 Sky 自己上报，这里只记日志） */
    fun doTrackIntercept(loader: SkyLoader<*, *, *>, sky: Sky<*, *>, method: Method) {
        DzLog.d("SkyLoader", "intercept ${method.name} agentId:${sky.getAgentId()} loader:${loader.hashCode()}")
    }

    companion object {
        private val single by lazy { AdTracker() }

        @JvmStatic
        fun getInstance(): AdTracker = single
    }
}
