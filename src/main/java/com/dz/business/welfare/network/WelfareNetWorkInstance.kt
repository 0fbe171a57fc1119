package com.dz.business.welfare.network

import com.dz.foundation.network.createNetwork

internal object WelfareNetWorkInstance {
    fun create(): WelfareNetWork = createNetwork()
}
