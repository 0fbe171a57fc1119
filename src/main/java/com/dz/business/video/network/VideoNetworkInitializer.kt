package com.dz.business.video.network

import com.dz.foundation.network.DzNetWorkManager

/** Builds the module's network API (VideoNetwork.instance). */
fun VideoNetworkInitializer(): VideoNetwork = DzNetWorkManager.getApi(VideoNetwork::class.java)
