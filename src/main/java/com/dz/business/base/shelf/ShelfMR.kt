/*
 * Declares the shelf route keys and a router that is created lazily on its first use.
 */
package com.dz.business.base.shelf

import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/**
 * 模块间组件化路由配置，统一维护。
 */
interface ShelfMR : IModuleRouter {
    companion object {

        /**
         * 书架阅读记录
         */
        const val READ_RECORD = "read_record"

        /**
         * 书架页面删除弹窗
         */
        const val SHELF_DELETE_DIALOG = "shelf_delete_dialog"

        //延迟获取路由实例对象
        val lazyRouter: Lazy<ShelfMR> = lazy {
            // This runs only on the first read of lazyRouter.value. Default lazy is synchronized,
            // so concurrent first reads share one instance.
            Router.getInstance().createModuleRouter(ShelfMR::class.java) as ShelfMR
        }

    }

    @RouteAnnotation(READ_RECORD)
    fun readRecord(): RouteIntent

}
