package com.oblatix.adsdk.biz.manager

import com.oblatix.adsdk.data.model.AdvertisementInfo

interface PreLoadAdLoader {

    /**
     * May return null; check getPreLoadState for the load outcome.
     */
    fun getPreLoadAd(): AdvertisementInfo?

    fun getPreLoadCode(): Int

    fun getPreLoadMsg(): String?

    fun getPreLoadState(): PreLoadState
}
