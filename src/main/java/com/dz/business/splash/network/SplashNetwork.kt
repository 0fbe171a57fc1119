package com.dz.business.splash.network

import com.dz.foundation.base.meta.withInt
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

/**
 * The splash module's requests. The codes other than 1103 are this app's own choice (the first
 * commit names none); the API server stand-in answers codes it doesn't know with an error.
 */
interface SplashNetwork : NetworkApi {
    companion object {
        private val lazyApi = lazy { createNetwork<SplashNetwork>() }

        fun getInstance(): SplashNetwork = lazyApi.value
    }

    /** 1103: the user init of a cold or hot start. */
    @ApiCode("1103")
    fun initRequest(): SplashInitRequest

    /** The device's push id and channel. */
    @ApiCode("1105")
    fun initNotification(): PushInfoRequest

    /** The notification switches and push id, for the push settings. */
    @ApiCode("1106")
    fun pushRequest(): PushRequest

    /** Exchanges an invite code for its reward. */
    @ApiCode("1107")
    fun exchangeInviteCode(): InviteCodeRequest

    /** Which point-wall apps are installed. */
    @ApiCode("1109")
    fun pointWallAppsRequest(): PointWallAppsRequest
}

/** The 1103 init of launch type requestType (1 cold start, 2 hot start). */
fun SplashNetwork.getInitRequest(requestType: Int): SplashInitRequest =
    initRequest().withInt("launchType", requestType)

fun SplashNetwork.reportPointWallApps(installedApps: List<String>): PointWallAppsRequest =
    pointWallAppsRequest().apply { params["installedApps"] = installedApps }
