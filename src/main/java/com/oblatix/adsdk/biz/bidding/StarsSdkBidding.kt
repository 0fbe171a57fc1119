/*
 * Builds the bidding token for the SDK started through SdkClientManager.initStarsSdk.
 * getBiddingToken starts that SDK, then polls the cached AD_STARS_BUYER_ID on an io thread until
 * it is non-empty or 30 tries pass. The result goes through OblatixAdVariable.putBuyerToken, and
 * SdkClientManager.reportAdSdkToken records it with status 0 for found, 1 for empty and 2 for an
 * exception. putBiddingToken writes the cached ID at once, without waiting or reporting.
 */
package com.oblatix.adsdk.biz.bidding

import android.content.Context
import androidx.annotation.Keep
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.ext.adLog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * stars sdk竞价
 */
@Keep
class StarsSdkBidding : AdSdkBidding {

    override fun getAdSource(): Int {
        // This fixed source identifier is passed to every putBuyerToken, setAdSdkToken and
        // reportAdSdkToken call in this class.
        return 157
    }

    override fun getBiddingToken(
        context: Context?,
        type: OblatixAdType,
        param: OblatixAdParam,
        tokens: JSONArray?,
        appId: String,
        adId: String,
        coldMode: Boolean
    ): Observable<JSONObject>? {
        // When the SDK is unsupported, no observable is built at all and the caller gets null.
        if (!SdkClientManager.isSupportStars()) {
            return null
        }
        // defer runs the wait on each subscription, not at call time, and subscribeOn(io) keeps
        // the blocking sleeps off the subscriber's thread.
        return Observable.defer<JSONObject> {
            var initResult = false
            // Only onSuccess changes initResult. A failed init leaves it false, so the loop below
            // waits out all 30 tries.
            SdkClientManager.initStarsSdk(appId, object : AdSdkInitializer.InitCallback {
                override fun onSuccess() {
                    initResult = true
                }

                override fun onFail(code: Int, msg: String?) {
                }

            })

            // The timer starts before the wait, so the reported time includes every sleep.
            val start = System.currentTimeMillis()
            val data = JSONObject()
            var count = 0
            var buyerId: String? = null
            try {
                // 等待SDK初始化并取得buyerId，最多重试30次
                while (buyerId.isNullOrEmpty() && count < 30) {
                    // The cached ID is read only after init has reported success.
                    if (initResult) {
                        buyerId = OblatixAdVariable.AD_STARS_BUYER_ID.get() as String?
                    }
                    // count grows only on a try that still lacks an ID. If the ID appears on the
                    // fifth check, four sleeps have passed, count is 4 and about 400 ms are
                    // reported.
                    if (buyerId.isNullOrEmpty()) {
                        try {
                            // 30 sleeps of 100 ms limit the wait to about 3 s. An interrupted
                            // sleep is logged and ends the wait.
                            Thread.sleep(100)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            // Restoring the interrupt flag lets later code on this thread still
                            // see the interruption.
                            Thread.currentThread().interrupt()
                            break
                        }
                        count++
                    }
                }
                val time = System.currentTimeMillis() - start
                adLog("$adId stars token耗时:$time count:$count buyerId:$buyerId")
                if (!buyerId.isNullOrEmpty()) {
                    // Status 0 marks a found ID, which is passed as both ID arguments of
                    // putBuyerToken.
                    OblatixAdVariable.putBuyerToken(getAdSource(), tokens, data, adId, buyerId, buyerId)
                    OblatixAdVariable.setAdSdkToken(getAdSource(), adId, "")
                    SdkClientManager.reportAdSdkToken(getAdSource(), appId, adId, time, coldMode, 0, "")
                } else {
                    // The cache is read again directly, whatever initResult holds, before the
                    // empty status 1 is reported.
                    val starsBuyerId = OblatixAdVariable.AD_STARS_BUYER_ID.get() as String?
                    OblatixAdVariable.putBuyerToken(
                        getAdSource(),
                        tokens,
                        data,
                        adId,
                        starsBuyerId,
                        starsBuyerId
                    )
                    SdkClientManager.reportAdSdkToken(
                        getAdSource(),
                        appId,
                        adId,
                        time,
                        coldMode,
                        1,
                        "token is empty"
                    )
                }
                // Both branches without an exception emit data, so subscribers get a value even
                // when no ID was found.
                return@defer Observable.just(data)
            } catch (e: Throwable) {
                // The exception path still writes the cached ID and reports status 2 with the
                // message, then emits the error.
                val time = System.currentTimeMillis() - start
                adLog("$adId stars token耗时:$time 获取失败:${e.message}")
                val starsBuyerId = OblatixAdVariable.AD_STARS_BUYER_ID.get() as String?
                OblatixAdVariable.putBuyerToken(getAdSource(), tokens, data, adId, starsBuyerId, starsBuyerId)
                SdkClientManager.reportAdSdkToken(
                    getAdSource(),
                    appId,
                    adId,
                    time,
                    coldMode,
                    2,
                    e.message
                )
                return@defer Observable.error(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getBiddingToken, this does not init, wait or report, and it writes whatever ID is
     * cached now into a fresh JSONObject.
     */
    override fun putBiddingToken(tokens: JSONArray?, adId: String) {
        val starsBuyerId = OblatixAdVariable.AD_STARS_BUYER_ID.get() as String?
        OblatixAdVariable.putBuyerToken(getAdSource(), tokens, JSONObject(), adId, starsBuyerId, starsBuyerId)
    }
}
