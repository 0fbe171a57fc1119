/*
 * Gathers the SDK's error vocabulary as compile-time constants: a few English message fragments,
 * the numeric ad error codes, two large bases and Chinese description texts. The object holds no
 * state or logic; callers read the values directly, and @Keep keeps the object from being stripped
 * or renamed by code shrinking.
 */
package com.oblatix.adsdk.constant

import androidx.annotation.Keep

@Keep
object OblatixAdErrorCode {

    /**
     * These three texts are plain message fragments, separate from the numeric codes below;
     * nothing in this object links them to a code.
     */
    const val FAILED_TO_LOAD_RESOURCE = "Failed to load resource"
    const val UNKNOWN_HOST_EXCEPTION_MESSAGE = "No address associated with hostname"
    const val TIMEOUT_EXCEPTION_MESSAGE = "timeout"

    /**
     * Codes 1 through 26 are consecutive and each value appears once, so a number identifies a
     * single case.
     */
    const val AD_REQUEST_TIMEOUT_ERROR = 1 //广告请求超时
    const val AD_RESULT_OVER_BIZ_ERROR = 2 //广告异常销毁
    const val AD_PARAMETER_INVALID_ERROR = 3 // 广告传入参数无效
    const val AD_IMAGE_URL_ERROR = 4 //广告图片连接异常
    const val AD_SDK_PARAMETER_ERROR = 5 //本地SDK参数错误
    const val AD_IMAGE_LOAD_ERROR = 6 //图片加载异常
    const val AD_UNKNOWN_ERROR = 7 //未知异常
    const val AD_STYLE_NOT_SUPPORT = 8 //广告样式SDK不支持
    const val AD_SDK_TYPE_NOT_SUPPORT = 9 //广告类型SDK不支持
    const val AD_VIDEO_LOAD_ERROR = 10 //视频加载错误
    const val AD_VIDEO_PLAY_ERROR = 11 //视频播放错误
    const val AD_VIDEO_URL_ERROR = 12 //视频地址错误
    const val AD_TOTAL_TIMEOUT = 13 //广告整体超时
    const val AD_IMAGE_NETWORK_ERROR = 14 //图片加载网络错误
    const val AD_IMAGE_TIMEOUT_ERROR = 15 //图片加载超时
    const val AD_UNVALID_ERROR = 16 //显示广告，视图失效等问题的异常
    const val AD_REQUEST_NETWORK_ERROR = 17 //请求网络错误
    const val AD_RTB_LOAD_TIME_OUT = 18 //竞价加载广告超时
    const val AD_SHOW_TIME_OUT = 19 //广告曝光超时
    const val AD_REQUEST_CONFIG_CLOSE = 20 //广告配置关闭
    const val AD_LOAD_EMPTY = 21 //广告加载为空
    const val AD_BIDDING_FAIL = 22 //竞价失败
    const val AD_SHOW_REPEAT = 23 //广告展示重复
    const val AD_MATERIAL_EMPTY = 24 //广告素材数据为空
    const val AD_LOAD_FAIL = 25 //广告加载失败
    const val AD_LOAD_TIMEOUT = 26 //广告加载超时
    /**
     * Both bases sit far above the largest plain code, 26.
     */
    const val AD_HTTP_ERROR_BASE = 100000 //http错误基数
    const val AD_SDK_ERROR_BASE = 200000 //sdk异常基数

    /**
     * Description texts are not paired one-to-one with the codes: several, such as
     * AD_SDK_NOT_INIT_DESC and AD_REQUEST_CONFIG_LIMIT_DESC, have no numeric constant of the same
     * stem here, and codes such as AD_IMAGE_LOAD_ERROR have no description.
     */
    const val AD_ID_EMPTY_DESC = "广告ID为空"
    const val AD_SLOT_EMPTY_DESC = "广告位为空"
    const val AD_INFO_EMPTY_DESC = "广告信息为空"
    const val AD_CONTAINER_EMPTY_DESC = "广告容器为空"
    const val AD_REQUEST_TIMEOUT_DESC = "广告请求网络超时"
    const val AD_VIEW_UNVALID_DESC = "广告视图失效"
    const val AD_LOAD_EMPTY_DESC = "广告加载为空"
    const val AD_BIDDING_FAIL_DESC = "广告竞价失败"
    const val AD_SHOW_REPEAT_DESC = "广告展示重复"
    const val AD_MATERIAL_EMPTY_DESC = "广告素材为空"
    const val AD_LOAD_FAIL_DESC = "广告加载失败"
    const val AD_LOAD_TIMEOUT_DESC = "广告加载超时"
    const val AD_SDK_TYPE_NOT_SUPPORT_DESC = "广告类型不支持"
    const val AD_HTTP_ERROR_DESC = "广告请求接口异常"
    const val AD_SDK_NOT_INIT_DESC = "广告SDK未初始化"
    const val AD_CONTEXT_NOT_ACTIVITY_DESC = "广告上下文非Activity"
    const val AD_REQUEST_NETWORK_ERROR_DESC = "广告请求网络异常"
    const val AD_REQUEST_CONFIG_LIMIT_DESC = "广告请求太频繁"
    const val AD_REQUEST_CONFIG_CLOSE_DESC = "广告配置关闭"
    const val AD_RTB_LOAD_TIME_OUT_DESC = "广告竞价超时"
    const val AD_SHOW_TIME_OUT_DESC = "广告曝光超时"
    const val AD_RESULT_OVER_BIZ_ERROR_DESC = "广告异常销毁"
    const val AD_TOTAL_TIMEOUT_DESC = "广告整体超时"

}
