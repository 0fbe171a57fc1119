package com.lanvivio.core.data

import android.os.Handler
import android.os.Looper
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.cache.SeriesCacheManager
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.data.loadparam.getAdCacheKey
import com.lanvivio.base.data.network.UrlConfig
import com.lanvivio.base.listener.sky.BaseSkyListener
import com.lanvivio.base.util.AdAgent
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.core.manager.network.engine.CommonParamUtil
import java.util.concurrent.Executors

/**
 * 一次加载的位序：先查位序缓存，没有再向聚合服务请求（工作线程），结果回到主线程。
 */
class SeriesDataProvider<LP : LoaderParam<*, *>, LS : BaseSkyListener<*>> {
    var skyLoaderHash: Int = 0

    @Volatile
    var isSeriesReturned = false
        private set
    var adStrategyMatrixBean = AdStrategyMatrixBean()
        private set
    var loadParam: LP? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun requestSeriesData(loadParam: LP, listener: LS?, callback: SeriesDataLoadListener) {
        this.loadParam = loadParam
        val cacheKey = loadParam.getAdCacheKey()
        val cached = SeriesCacheManager.get(cacheKey)
        if (cached != null) {
            onReturned(cached, callback)
            return
        }
        val common = CommonParamUtil.getInstance().commonParamBean
        val params = mapOf(
            "oaid" to common.oaid,
            "imei" to common.imei,
            "channel" to common.channelCode,
            "app_key" to common.appKey,
            "user_id" to common.userInfo?.user_id,
        )
        WORKER.execute {
            val bean = try {
                AdAgent.getInstance().seriesService.requestSeries(UrlConfig.getBaseUrl(false, false), loadParam, params)
            } catch (e: Exception) {
                UpLoadLog.e("SkyLoader", "位序请求异常 ${e.message}")
                null
            }
            MAIN.post {
                if (bean == null) {
                    (listener as BaseSkyListener<Any>?)?.onFail(null, "位序请求失败", ErrorCode.REQUEST_NO_SERIES.codeStr)
                    callback.onSeriesDataLoadFail()
                } else {
                    SeriesCacheManager.put(cacheKey, bean)
                    onReturned(bean, callback)
                }
            }
        }
    }

    private fun onReturned(cached: AdStrategyMatrixBean, callback: SeriesDataLoadListener) {
        val bean = cached.copy()
        adStrategyMatrixBean = bean
        isSeriesReturned = true
        callback.onSeriesDataLoadSuccessStart(bean)
        callback.onSeriesDataLoadSuccessEnd(bean)
    }

    /** 每个策略记下所属的位序矩阵和层号 */
    fun linkParentNode() {
        adStrategyMatrixBean.series?.forEachIndexed { layer, list ->
            list.forEach {
                it.matrixBean = adStrategyMatrixBean
                it.layer = layer
            }
        }
    }

    companion object {
        private val WORKER = Executors.newSingleThreadExecutor()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
