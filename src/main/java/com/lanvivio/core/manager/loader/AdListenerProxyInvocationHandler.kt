package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.listener.sky.BaseSkyListener
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 每个 Sky 的回调代理：加载成功、失败交给加载器竞价（竞胜者再由加载器回调业务方）；
 * 其余回调经加载器拦截后转给业务方的监听。
 */
class AdListenerProxyInvocationHandler<SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>>(
    private val loader: SkyLoader<SK, LS, LP>,
    private val listener: BaseSkyListener<*>?,
    private val sky: Sky<*, *>,
) : InvocationHandler {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val sk = sky as SK
        when (method.name) {
            "onLoaded" -> {
                // A sky whose own callback keeps no return time (SplashSky's) returns here.
                if (sk.endRequestTime == 0L) sk.endRequestTime = System.currentTimeMillis()
                when {
                    loader.adLoaderParam.isFeedWall -> loader.onFeedWallLoaded(sk)
                    sk.isLoadReplenish -> loader.onReplenishLoaded(sk)
                    else -> loader.onNormalLoaded(sk)
                }
                return null
            }
            "onFail" -> {
                sk.setFail(true)
                if (sk.endRequestTime == 0L) sk.endRequestTime = System.currentTimeMillis()
                when {
                    loader.adLoaderParam.isFeedWall -> loader.onFeedWallFail(sk)
                    sk.isLoadReplenish -> loader.onReplenishFail(sk)
                    else -> loader.onNormalFail(sk)
                }
                return null
            }
            "onStartLoad" -> return null
            "hashCode" -> return System.identityHashCode(proxy)
            "equals" -> return proxy === args?.getOrNull(0)
            "toString" -> return "AdListenerProxy(${sky.getAgentId()})"
        }
        loader.doIntercept(sky, method)
        val target = listener
        val result = if (target != null && method.declaringClass.isInstance(target)) {
            try {
                method.invoke(target, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        } else null
        return result ?: defaultValue(method.returnType)
    }

    private fun defaultValue(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}
