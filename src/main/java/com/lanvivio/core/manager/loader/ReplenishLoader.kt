package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.listener.sky.BaseSkyListener
import com.lanvivio.base.util.UpLoadLog

/**
 * 竞胜后的补充加载：记下本次的位序矩阵；竞胜后返回的广告已经由 SkyLoader 放进缓存，这里记录补充结果。
 */
class ReplenishLoader<SK : Sky<LS, LP>, LS : BaseSkyListener<*>, LP : LoaderParam<*, *>> {
    var copyLoaderMatrix: MutableList<LoaderQueue<SK>> = mutableListOf()

    fun tryReplenishLoad(loader: SkyLoader<SK, LS, LP>) {
        val pending = copyLoaderMatrix.flatten().count { it.endRequestTime == 0L }
        UpLoadLog.i("SkyLoader", "补充加载：竞胜后仍在请求的广告 $pending 个，返回后进入缓存 skyLoader.hash:${loader.hashCode()}")
    }

    fun onReplenishLoaded(sky: SK) {
        UpLoadLog.i("SkyLoader", "补充加载成功 agentId:${sky.getAgentId()}")
    }

    fun onReplenishFail(sky: SK) {
        UpLoadLog.i("SkyLoader", "补充加载失败 agentId:${sky.getAgentId()}")
    }
}
