package com.dz.business.base.shelf

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * 模块间组件化API，定义功能接口，统一维护。
 */
interface ShelfService : ServiceBase {

    companion object {
        //获取服务实例对象，方便调用
        val service: ShelfService = ServiceRegistry.get(ShelfService::class.java)
    }

    /**
     * 搜索加入书架
     *
     * @param bookId     书籍 ID
     * @param source     来源埋点
     * @param callBack   添加结果回调
     */
    fun addToShelf(
        bookId: String,
        title: String,
        entry: String,
        source: String,
        callBack: ShelfAddCallback
    ) {
    }

}
