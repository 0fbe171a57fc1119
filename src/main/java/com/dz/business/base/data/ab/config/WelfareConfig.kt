package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * Welfare page switches read from the ab config. Nullable fields keep null apart from an explicit
 * false or zero, so each caller picks its own fallback. Non-null fields start from the defaults
 * here, e.g. a 3000 ms white-screen check, 0 preload retries, load status event type 1 and reissue
 * support on. As a data class, equality and copy cover every field.
 */
data class WelfareConfig(
    /**web加载超时多久没finish就关闭页面(单位毫秒)*/
    var webViewFinishTimeoutMillis: Long? = null,
    /**是否开启复制安装包assets文件开关*/
    var copyAssetToFile: Boolean? = null,

    /**开启自动兜底后，会自动使用最新版本的线上包，而非执行兜底逻辑*/
    var autoSwitchToOnlineV35: Boolean? = null,

    /**页面可用性检测 ab:pageAvailableTest*/
    var pageAvailableTest: Boolean? = null,

    /**离线包补下支持*/
    var reissueSupport: Boolean = true,

    /**网络监控时间*/
    var monitorDelaySeconds: List<Int>? = null,

    /**单位时间内请求次数达到阀值，会执行静默更新，不会增加其计数 ab:highFreqVisitThreshold*/
    var highFreqVisitThreshold: Int = 0,

    /**补贴页白屏检测时间，单位毫秒 ab:welfareWhiteDetectionDelay*/
    var welfareWhiteDetectionDelay: Long = 3000,

    /**手动预热重试次数 ab:preloadRetryCount*/
    var preloadRetryCount: Int = 0,

    /**根据网络速度来决策网页加载方式开关*/
    var networkSpeedSwitch: Boolean = false,

    /**是否开启热启 -> 冷启 是否重建x5内核*/
    var recreateOnHotToCold: Boolean? = null,

    /** 开启开发者模式的debug控制台 ab:developerDebugEnable */
    var developerDebugEnable: Boolean = false,
    /**是否开启web scrollY 滚动位置恢复 ab:scrollRestoreEnable*/
    var scrollRestoreEnable: Boolean? = null,
    /**无响应时是否自动切换到x5 ab:autoSwitchToX5OnNoResponse*/
    var autoSwitchToX5OnNoResponse: Boolean? = null,
    /** X5 详细配置 ab:x5Config*/
    var x5Config: WelfareX5Config? = null,
    /**当子资源加载失败的时候忽略网页错误 ab:ignoreSubFrameError*/
    var ignoreSubFrameError: Boolean? = null,
    /**运营位配置动态构建开关（区别于动态加载x5或webView）*/
    var dynamicViewReuseSwitch: Boolean? = null,
    /** 剧场push之后直接立即进入 单位毫秒 转端失败情况生效，转端成功以转端为准*/
    var enterImmediatelyThreshold: Long? = null,

    /**
     * 资源加载状态回调类型 ab:loadStatusEventType
     * */
    var loadStatusEventType: Int = 1,
    /**
     * 资源加载失败是否重新下载，场景：文件数据被删除 ab:reDownloadOnFileNotFound
     * */
    var reDownloadOnFileNotFound: Boolean? = null,
) : BaseBean()
