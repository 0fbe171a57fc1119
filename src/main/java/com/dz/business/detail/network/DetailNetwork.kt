package com.dz.business.detail.network

import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

/** The detail player page's requests. */
interface DetailNetwork : NetworkApi {

    /** The drama's detail (1131). */
    @ApiCode("1131")
    fun getVideoDetail(): VideoDetailRequest

    /** The episodes of a drama (1139), with the one to start at. */
    @ApiCode("1139")
    fun getChapterList(): ChapterListRequest

    companion object {
        val instance: DetailNetwork by lazy { DzNetWorkManager.getApi(DetailNetwork::class.java) }
    }
}
