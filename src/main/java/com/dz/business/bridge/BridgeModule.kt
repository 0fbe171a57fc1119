package com.dz.business.bridge

import com.dz.business.bridge.interceptor.BookDetailInterceptor
import com.dz.business.bridge.interceptor.BridgeHttpInterceptor
import com.dz.business.bridge.interceptor.BridgeRouteInterceptor
import com.dz.business.bridge.interceptor.TheRouterInterceptor
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.router.Router

class BridgeModule : LibModule() {
    override fun onCreate() {
        // Every route passes these interceptors (login gate, book detail, TheRouter actions) in
        // priority order; every response passes the HTTP interceptor (token and init refresh).
        val router = Router.getInstance()
        router.addInterceptor(BridgeRouteInterceptor())
        router.addInterceptor(BookDetailInterceptor())
        router.addInterceptor(TheRouterInterceptor())
        DzNetWorkManager.addInterceptor(BridgeHttpInterceptor())
    }
}
