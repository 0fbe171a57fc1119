/*
 * Wraps a lazily created remote ad data source so that each request, apart from createRequestData,
 * becomes an RxJava Observable. Each Observable calls the data source only when subscribed, emits
 * the one response and completes. Any exception is passed to onError, including the
 * NullPointerException raised when the data source or its result is null. The Observables are
 * cold, so each new subscription sends a fresh request, on whatever scheduler the subscriber
 * chooses.
 */
package com.oblatix.adsdk.biz.manager

import com.oblatix.adsdk.data.datasource.AdSdkDataSource
import com.oblatix.adsdk.data.datasource.AdSdkRemoteDataSource
import com.oblatix.adsdk.data.http.resp.AdSdkConfigInfoResp
import com.oblatix.adsdk.data.http.resp.AdvertisementInfoResp

import io.reactivex.Observable

object AdSdkHttpManager {

    /**
     * Created by getDataSource on first use and then shared by every request method of this
     * object.
     */
    private var adSdkDataSource: AdSdkDataSource? = null

    private fun getDataSource(): AdSdkDataSource? {
        if (adSdkDataSource == null) {
            adSdkDataSource = AdSdkRemoteDataSource()
        }

        return adSdkDataSource
    }

    /**
     * Unlike the other methods this runs synchronously and returns the data source's map as is, or
     * null if there is no data source.
     */
    fun createRequestData(
        slotId: String,
        bid: String,
        width: Int,
        height: Int,
        biddingExtInfo: String?
    ): Map<String, String>? {
        return getDataSource()?.createRequestData(slotId, bid, width, height, biddingExtInfo)
    }

    fun getAdInfo(
        slotId: String,
        bid: String,
        width: Int,
        height: Int,
        biddingExtInfo: String?
    ): Observable<AdvertisementInfoResp> {
        return Observable.create {
            // Nothing is emitted if the subscriber has already disposed, so a cancelled
            // subscription causes no request at all.
            if (!it.isDisposed) {
                try {
                    val rsp = getDataSource()?.getAdInfo(slotId, bid, width, height, biddingExtInfo)
                    // A null response makes the !! throw, and the catch below turns that into
                    // onError instead of emitting null.
                    it.onNext(rsp!!)
                    it.onComplete()
                } catch (th: Throwable) {
                    it.onError(th)
                }
            }
        }
    }


    fun getAdSdkConfig(appReqId: String): Observable<AdSdkConfigInfoResp> {
        return Observable.create {
            if (!it.isDisposed) {
                try {
                    val rsp = getDataSource()?.getAdSdkConfig(appReqId)
                    it.onNext(rsp!!)
                    it.onComplete()
                } catch (th: Throwable) {
                    it.onError(th)
                }
            }
        }
    }

    /**
     * Takes the same arguments as the first getAdInfo overload but calls the data source's
     * getAdvertisement method.
     */
    fun getAdvertisement(
        slotId: String,
        bid: String,
        width: Int,
        height: Int,
        biddingExtInfo: String?
    ): Observable<AdvertisementInfoResp> {
        return Observable.create {
            if (!it.isDisposed) {
                try {
                    val rsp =
                        getDataSource()?.getAdvertisement(
                            slotId,
                            bid,
                            width,
                            height,
                            biddingExtInfo
                        )
                    it.onNext(rsp!!)
                    it.onComplete()
                } catch (e: Throwable) {
                    it.onError(e)
                }
            }
        }
    }

    /**
     * Emits the string that the data source returns for the given appReqId.
     */
    fun queryDomain(appReqId: String): Observable<String> {
        return Observable.create<String> {
            if (!it.isDisposed) {
                try {
                    val url = getDataSource()?.queryDomain(appReqId)
                    it.onNext(url!!)
                    it.onComplete()
                } catch (th: Throwable) {
                    it.onError(th)
                }
            }
        }
    }

    /**
     * This overload asks for an ad by token and buyerId instead of by slot and size.
     */
    fun getAdInfo(token: String, buyerId: String): Observable<AdvertisementInfoResp> {
        return Observable.create<AdvertisementInfoResp> {
            if (!it.isDisposed) {
                try {
                    val rsp = getDataSource()?.getAdInfo(token, buyerId)
                    it.onNext(rsp!!)
                    it.onComplete()
                } catch (th: Throwable) {
                    it.onError(th)
                }
            }
        }
    }
}
