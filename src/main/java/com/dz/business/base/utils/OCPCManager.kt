package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ConfigInfo
import com.dz.business.base.data.bean.OcpcInfoVo
import com.dz.foundation.base.utils.LogUtil

/**
 * The ad attribution (oCPC) of this install: kept from the init answer, it names the drama the
 * user came for and the plot guide its first episode shows once.
 */
object OCPCManager {
    private const val TAG = "splash_ocpc"

    private var ocpcInfo: OcpcInfoVo? = null
    private var plotConfig: OcpcInfoVo? = null
    private var splashRequests = 0

    /** Keeps the attribution of the init answer (also across starts). */
    fun saveInfo(info: OcpcInfoVo?, config: ConfigInfo?) {
        ocpcInfo = info
        if (info != null) AppSettings.ocpcInfo = info.toJson()
        LogUtil.logDebug(TAG, "saveInfo ${info?.baseBookVo?.bookId}, config ${config != null}")
    }

    /** The install was attributed: the plot guide of the drama is shown on its first episode. */
    fun attribute(info: OcpcInfoVo, config: ConfigInfo?) {
        ocpcInfo = info
        plotConfig = info.takeIf { !it.guideTip.isNullOrEmpty() }
        LogUtil.logDebug(TAG, "attribute ${info.baseBookVo?.bookId} pullType ${info.pullType}")
    }

    /** No attribution: the kept one is dropped. */
    fun clear() {
        ocpcInfo = null
        plotConfig = null
        AppSettings.ocpcInfo = ""
    }

    /** The attributed drama, if any. */
    fun getOcpcTag(): String? = ocpcInfo?.baseBookVo?.bookId

    fun plotOcpcConfig(): OcpcInfoVo? = plotConfig

    fun setPlotOcpcConfig(config: OcpcInfoVo?) {
        plotConfig = config
    }

    /** A splash ad request of this start (counted for the attributed start). */
    fun onSplashAdRequest() {
        splashRequests++
        LogUtil.logDebug(TAG, "splash ad request $splashRequests, attributed ${getOcpcTag()}")
    }

    fun reportSplashRequest() = onSplashAdRequest()

    /** The cold start is over: the count starts again. */
    fun reset() {
        splashRequests = 0
    }
}
