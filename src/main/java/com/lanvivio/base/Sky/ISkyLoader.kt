package com.lanvivio.base.Sky

import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.listener.sky.BaseSkyListener

/**
 * 广告加载器：给每个 Sky 包一层回调代理，加载结束后释放引用。
 */
interface ISkyLoader<SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>> {
    fun <T> getAdListenerProxy(listenerInterface: Class<*>, listener: BaseSkyListener<*>?, sk: Sky<*, *>): T?

    fun releaseRefs()
}
