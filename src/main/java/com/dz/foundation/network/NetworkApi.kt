package com.dz.foundation.network

/**
 * Marker of an API interface: each method, annotated with its @ApiCode (or @Endpoint / @Path2 /
 * @Header), returns a new request object made by [DzNetWorkManager.getApi].
 */
interface NetworkApi

inline fun <reified T : NetworkApi> createNetwork(): T = DzNetWorkManager.getApi(T::class.java)
