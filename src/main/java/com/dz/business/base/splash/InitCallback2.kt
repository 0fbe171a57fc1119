package com.dz.business.base.splash

import com.dz.business.base.splash.data.InitBean
import com.dz.foundation.network.requester.RequestException

/**
 * 初始化请求回调接口。
 *
 * 用于接收初始化接口请求结果，包括成功回调 [InitBean] 和失败回调 [RequestException]。
 */
interface InitCallback2 {
    /**
     * 初始化请求成功回调。
     *
     * @param bean 初始化接口返回的业务数据实体
     */
    fun onInitSuccess(bean: InitBean)

    /**
     * 初始化请求失败回调。
     *
     * @param error 请求异常信息
     */
    fun onInitError(error: RequestException)
}
