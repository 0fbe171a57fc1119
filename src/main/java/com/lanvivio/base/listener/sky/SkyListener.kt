package com.lanvivio.base.listener.sky

/**
 * 加载结果的回调：开始加载、加载成功（竞胜者）、失败、取消。
 */
interface SkyListener<SK> : BaseSkyListener<SK> {
    fun onStartLoad(sky: SK?)

    fun onLoaded(sky: SK?)

    override fun onLoadCancel(type: LoadCancelType) {
        LoadCancelDispatcher.notifyLoadCancel(this, type)
    }
}
