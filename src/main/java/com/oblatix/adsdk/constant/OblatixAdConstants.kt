/*
 * Holds the SDK's shared fixed values in one object: string keys for configuration and bidding
 * data, integer codes for sources, types, templates and interaction styles, and numeric defaults
 * and timeouts. All members are const except CPU_NUMS, which is computed once when the object is
 * first initialized. The same number recurs across groups, for example 1 is AD_TYPE_SPLASH,
 * AD_SOURCE_OBLATIX and AD_CATEGORY_API. So an Int must be read against the group its field
 * expects. Two nested objects hold bidding outcome and loss-reason codes.
 */
package com.oblatix.adsdk.constant

/**
 * 常量存储类
 */

object OblatixAdConstants {
    /**
     * For string constants only the string value leaves this object, so changing a value changes
     * the key itself, while the constant name is just a compile-time handle.
     */
    const val ADN_ID = "ADN_ID"

    /**
     * 接口域名是否采用http
     */
    const val API_USE_HTTP = "useHttp"

    const val AD_SCHEMA_HTTP = "http"

    /**
     * app唯一标识
     */
    const val APP_ID = "ys7"

    // 主进程名
    const val PROCESS_NAME_MAIN = "com.oblatix.adsdk"

    /**
     * 广告打开后显示倒计时多久
     */
    const val AD_CONFIG_OPEN_SCREEN_DURING = "openScreenDuring"

    /**
     * 开屏再展示的间隔
     */
    const val AD_CONFIG_OPEN_SCREEN_INTERVAL = "openSreenInterval"

    /**
     * 热唤醒开屏再展示间隔
     */
    const val AD_CONFIG_OPEN_SREEN_HOT_INTERVAL = "openSreenHotInterval"

    /**
     * 开屏广告一天中展示的次数
     */
    const val AD_CONFIG_SHOW_TIMES = "adPvTimes"

    /**
     * 跳过广告间隔
     */
    const val AD_CONFIG_SKIP_INTERVAL = "skipIntervalMin"

    /**
     * 一天内跳过广告的次数
     */
    const val AD_CONFIG_SKIP_TIMES = "skipTimesDay"

    /**
     * 开屏广告展示配置
     */
    const val AD_OPEN_SHOW_CONFIG = "androidOpenShowConfig"

    /**
     * 广告类别
     */


    const val AD_CATEGORY_API = 1
    const val AD_CATEGORY_SDK = 2
    const val AD_CATEGORY_DIRECT = 3
    /**
     * 广告点击方式
     */
    const val AD_CLICK_TYPE_MANUAL = 0
    /**
     * Click types run from -1 to 3, and AD_CLICK_TYPE_SDK is the only negative one; the fields are
     * not listed in numeric order.
     */
    const val AD_CLICK_TYPE_FLING = 1
    const val AD_CLICK_TYPE_REDPACKET = 3
    const val AD_CLICK_TYPE_SDK = -1
    const val AD_CLICK_TYPE_SHAKE = 2

    /**
     * 广告来源
     */
    const val AD_SOURCE_OBLATIX = 1
    /**
     * AdView
     */
    const val AD_SOURCE_ADVIEW = 2

    /**
     * The 24 AD_SOURCE_ ids in this object, from AD_SOURCE_OBLATIX to AD_SOURCE_PTG, are all
     * distinct but not contiguous, ranging from 1 to 163.
     */
    const val AD_SOURCE_YUAN_HUI = 17
    /**
     * 讯卡
     */
    const val AD_SOURCE_XUNKA = 18
    const val AD_SOURCE_VALUEADD = 9
    const val AD_SOURCE_YDQ = 4
    /**趣头条*/
    const val AD_SOURCE_QTT = 5
    /**广点通*/
    const val AD_SOURCE_GDT = 6
    /**百度*/
    const val AD_SOURCE_BAIDU = 50
    /**穿山甲*/
    const val AD_SOURCE_CSJ = 20
    const val AD_SOURCE_TAKU = 21
    const val AD_SOURCE_MS = 61
    /**JD 广告*/
    const val AD_SOURCE_JD = 94
    /**快手广告*/
    const val AD_SOURCE_KS = 33
    const val AD_SOURCE_BAIDU_SSP = 3
    // 谷歌
    const val AD_SOURCE_GOOGLE = 111
    const val AD_SOURCE_VLION = 151
    /**Ubix广告*/
    const val AD_SOURCE_UBIX = 53

    //星星广告
    const val AD_SOURCE_STARS = 157
    /** Inmobi 广告*/
    const val AD_SOURCE_INMOBI_H_API = 14
    const val AD_SOURCE_INMOBI_L_API = 13
    const val AD_SOURCE_INMOBI_L = 15
    const val AD_SOURCE_INMOBI_H = 16

    const val AD_SOURCE_PTG = 163

    /**广告sdk源类型 OBLATIX 自带的广告 */
    const val AD_SOURCE_TYPE_OBLATIX = 1
    /**广告sdk源类型非EZVIZ自带广告 */
    const val AD_SOURCE_TYPE_THIRD = 2

    /**
     * 广告请求超时时间
     */
    const val AD_REQUEST_TIMEOUT = 5000L

    /**
     * 资源加载超时时间
     */
    const val AD_LOAD_TIMEOUT = 5L
    /**
     * These timeouts are 5, 5, 30 and 5, while AD_REQUEST_TIMEOUT is 5000 and
     * AD_CLIENT_BIDDING_TIMEOUT is 3000. No unit is stated, so check what each caller expects
     * before moving a value between the two scales.
     */
    const val AD_IMAGE_LOAD_TIMEOUT = 5L
    const val AD_VIDEO_LOAD_TIMEOUT = 30L
    const val AD_SHOW_TIMEOUT = 5L
    /**
     * These two are key names, not durations, even though they sit among the numeric timeouts.
     */
    const val AD_TOTAL_TIMEOUT = "adTotalTimeOut"
    const val AD_LEVEL_TIMEOUT = "adLevelTimeOut"
    /**
     * Interstitial show types count down from CLICK 3 to SHAKE 1. AD_SHOW_TYPE_SHAKE below is also
     * 1, but AD_SHOW_TYPE_CLICK is 7, so the two groups are not interchangeable.
     */
    const val AD_INTERSTITIAL_SHOW_TYPE_CLICK = 3
    const val AD_INTERSTITIAL_SHOW_TYPE_FULL_CLICK = 2
    const val AD_INTERSTITIAL_SHOW_TYPE_SHAKE = 1

    const val AD_SKIP_POSITION_RIGHT_BOTTOM = 2
    const val AD_SKIP_POSITION_RIGHT_TOP = 1
    /**
     * 跳过后关闭广告
     */
    const val AD_SKIP_TO_CLOSED = "skipToCloseAd"
    const val AD_SDK_THIRD_PART = "thirdPart"

    /**
     * The AD_SKIP_TYPE_ codes just below run from 0 to 3, with NONE being 0.
     */
    const val AD_SKIP_TYPE = "adSkipButtonType"
    /**
     * 跳过按钮样式
     */
    const val AD_SKIP_TYPE_NONE = 0
    const val AD_SKIP_TYPE_CIRCLE_SMALL = 1
    const val AD_SKIP_TYPE_CIRCLE_LARGE = 2
    const val AD_SKIP_TYPE_RECTANGLE = 3

    /**
     * 普通广告视频时长
     */
    const val VIDEO_DURATION_SETTING_MAX = 60
    const val VIDEO_DURATION_SETTING_MIN = 5

    /**
     * 广告模板定义
     */
    const val AD_TEMPLATE_HALF_SCREEN_IMAGE = 1
    /**
     * Template ids 1 to 10 are each used exactly once but are listed out of order. In the 6 to 9
     * layouts, the even number is the vertical variant and the odd number the horizontal one.
     */
    const val AD_TEMPLATE_VIDEO = 3
    const val AD_TEMPLATE_FULL_IMAGE = 5
    const val AD_TEMPLATE_IMAGE = 4
    const val AD_TEMPLATE_FULL_SCREEN_IMAGE = 2
    const val AD_TEMPLATE_IMAGE_TEXT_HORIZONTAL = 7
    const val AD_TEMPLATE_IMAGE_TEXT_VERTICAL = 6
    const val AD_TEMPLATE_TEXT_IMAGE_HORIZONTAL = 9
    const val AD_TEMPLATE_TEXT_IMAGE_VERTICAL = 8
    const val AD_TEMPLATE_FULL_THREE_IMAGE = 10

    /**
     * 广告请求token的有效时间
     */
    const val AD_TOKEN_TIMEOUT = 600L
    /**开屏token的有效时间*/
    const val AD_SPLASH_TOKEN_TIMEOUT = 300L

    const val AD_REDPACKET_PICTUR_NUM = "smallPictureNum"
    const val AD_REDPACKET_MOVING_SPEED = "movingSpeed"
    const val AD_REDPACKET_PICTUR_URL = "smallPictureUrl"
    /**
     * 广告的缓存机制
     */
    const val AD_CACHE_TYPE_NONE = 0
    const val AD_CACHE_TYPE_DEFAULT = 1
    /**
     * 广告客户端的缓存
     */
    const val AD_CACHE_TYPE_CLIENT = 2

    /**
     * 竞价信息
     */
    const val AD_BIDDING_INFO = "adAndSDKBiddingInfo"

    const val AD_BIDDING_MEDIA_ID = "mediaId"
    const val AD_BIDDING_POS_INFO = "posIdInfo"
    const val AD_BIDDING_POS_ID = "posId"
    const val AD_BIDDING_SOURCE_ID = "adSource"
    const val AD_BIDDING_BUYER_ID = "buyerId"
    const val AD_BIDDING_RENDER_MODE = "renderMode"
    const val AD_BIDDING_SDK_TOKEN = "sdkToken"
    /**
     * These upper-case keys use a different naming style from the camel-case bidding keys above,
     * so match each one exactly.
     */
    const val COST_PRICE = "COST_PRICE"
    const val DISPLAY_PRICE = "DISPLAY_PRICE"
    const val HIGHEST_LOSS_PRICE = "HIGHEST_LOSS_PRICE"
    const val WIN_PRICE = "WIN_PRICE"
    const val LOSS_REASON = "LOSS_REASON"
    const val IS_WINNER = "IS_WINNER"
    const val WIN_BIDDER = "WIN_BIDDER"
    const val AD_BIDDING_SDK_INFO = "SDKInfo"
    const val AD_BIDDING_TYPE = "biddingType"
    const val AD_SDK_BID_RATIO = "bidRatio"
    const val AD_CLIENT_BIDDING_TIMEOUT = 3000L
    const val AD_BIDDING_SLOT_ID = "ysSlotId"

    /**
     * 广告渲染方式
     */
    const val AD_RENDER_MODE_SELF = 1
    const val AD_RENDER_MODE_TEMPLATE = 2

    /**
     * 竞价类型
     */
    const val AD_BIDDING_TYPE_SERVER = 1
    /**
     * Server/client bidding (1, 2) and manual/RTB bidding (1, 2, plus 0 for none) reuse the same
     * numbers, so the context decides which set applies.
     */
    const val AD_BIDDING_TYPE_CLIENT = 2
    const val ADX_OAID_CERT_URL = "adxCertUrl"

    const val AD_SDK_NETWORK_NAME = "oblatix"
    const val AD_BIDDING_TYPE_MANUAL = 1
    const val AD_BIDDING_TYPE_RTB = 2
    const val AD_BIDDING_TYPE_NONE = 0

    /**
     * The default countdown of 5 is one below the maximum of 6.
     */
    const val AD_DEFAULT_COUNT_DOWN = 5
    const val AD_MAX_COUNT_DOWN = 6
    const val ANDROID_TYPE = 3

    /**
     * RSA公钥
     */
    const val RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAna9C7iIDK4KYoARHCd0EPa8CAOs1w3XIZ+rkMvrrTi9RZAuzBDBlastXeg2eFcHysoztzp23dzjMyljgmok/lCmfGWgPYpYpwGTcYkvFn7eyvrNLOvEafMwveXcSi+jhn/CiXldtNI6cGkfsWdNRLdRljN4jHWJCjkjD7IJNgkmBpHuSsMBsghqJS2k+qCZA28OrLvbVu8gkUy96p9d/uIFcBg0/1cdR9G14BDSkZWtQU2Jrjgad7OGU7DNkRp/XdQ0vVhDywODEO8isggTCaCOteBYBOJ6w8t3+ahvgQq56A4hiQSoRjYxyiX2Yb0rgJ1eA02DuTuK2SIQQRkBZ5QIDAQAB"

    const val AD_IMAGES_LOAD_TIMEOUT = 15L
    //刷新token加载超时
    const val SDK_TOKEN_TIMEOUT = "andSdkTokenTimeout"
    /**
     * These are string keys for timeouts, unlike the fixed numeric timeouts above.
     */
    const val IMG_LOAD_TIMEOUT = "imgLoadTimeOut"
    //激励视频广告超时
    const val REWARD_AD_TIMEOUT = "adRewardVideoTimeout"
    //获取广告Sdk信息加载超时
    const val GET_SDK_INFO_TIMEOUT = "andGetSdkInfoTimeout"

    /**
     * One bidding info key per ad type, alongside AD_BIDDING_INFO above.
     */
    const val AD_SCREEN_BIDDING_INFO = "adAndTablePlaqueSDKBiddingInfo"
    const val AD_FEED_BIDDING_INFO = "adAndInformationFlowDKBiddingInfo"
    const val AD_REWARD_BIDDING_INFO = "adAndIncentiveVideoDKBiddingInfo"
    const val AD_BANNER_BIDDING_INFO = "adAndBannerSDKBiddingInfo"
    const val AD_BIDDING_APP_ID = "appId"

    /**广告展示交互类型 */
    const val AD_SHOW_TYPE_SHAKE = 1 //摇一摇

    /**
     * Show interaction codes are 1 and 6 to 11, which leaves 2 to 5 unassigned in this group.
     */
    const val AD_SHOW_TYPE_CLICK = 7 //点击

    const val AD_SHOW_TYPE_FLING = 6 //滑动解锁

    const val AD_SHOW_TYPE_REDPACKET = 8 //红包

    const val AD_SHOW_TYPE_BIG_CLICK = 9 //点击加上图片绑定点击事件

    const val AD_SHOW_TYPE_FULL_FLING = 10 //全屏滑动解锁

    const val AD_SHOW_TYPE_TWIST = 11 //扭一扭

    /**
     * 广告支持的类型定义
     */
    const val AD_TYPE_BANNER = 2 //横幅

    /**
     * Ad type codes 1 to 6 each appear once: splash 1, banner 2, app recommendation 3,
     * interstitial 4, native 5, information feed 6.
     */
    const val AD_TYPE_INTERSTITIAL = 4 //插屏

    const val AD_TYPE_NATIVE = 5 //原生广告

    const val AD_TYPE_INFORMATION = 6 //资讯流

    const val AD_TYPE_SPLASH = 1 //开屏

    const val AD_TYPE_ICON = 3 //应用推荐
    /**
     * Not const, because the value is only known at runtime. It is floored at 1, so a reported 0
     * still gives 1, and a device reporting 8 processors gives 8.
     */
    val CPU_NUMS = Math.max(1, Runtime.getRuntime().availableProcessors()) // 手机CPU个数

    /**
     * GIF加载超时时间
     */
    const val AD_GIF_LOAD_TIMEOUT = 10L
    /**
     * 滑动最小距离
     */
    const val AD_FLING_MIN_DP = "minDp"
    const val AD_FLING_DEFAULT_DP = 50 // 默认移动的dp
    /**
     * 图片缓存最大数量
     */
    const val AD_IMAGE_MAX_CACHE_SIZE = 200

    /**
     * IO缓冲区大小
     */
    const val IO_BUFFER_SIZE = 4 * 1024

    /**
     * 用户关闭广告请求标志
     */
    const val AD_CLOSE_REQ_FLAG = "closeAdUserReqFlag"

    /**
     * deeplink 请求码
     */
    const val REQUEST_CODE_AD_DEEPLINK = 3001

    /**
     * deeplink 弹窗控制
     */
    const val DEEPLINK_POPUP_CONTROL = "popupControl"

    /** deeplink 中间页控制*/
    const val DEEPLINK_MIDDLE_PAGE_CONTROL = "middlePageControl"

    /**
     * 默认跳过次数
     */
    const val DEFAULT_SKIP_TIMES = 2

    /**
     * 默认跳过间隔
     */
    const val DEFAULT_SKIP_INTERVAL = 30

    /**
     * 默认曝光次数
     */
    const val DEFAULT_EXPOSED_TIMES = 3

    /**
     * 默认连续跳过次数
     */
    const val DEFAULT_SKIP_CONTINUS = 2

    /**
     * 默认冷启动间隔
     */
    const val DEFAULT_COLD_INTERVAL = 30

    /**
     * 默认热启动间隔
     */
    const val DEFAULT_HOT_INTERVAL = 15


    /**
     * Outcome codes 1 to 4 are loss cases grouped by who won, and 5 and 6 are win cases grouped by
     * whose network came second.
     */
    object BIDDING_ADN_ID {
        const val LOSE_TO_NORMAL_IN_SAME_ADN = 1

        const val LOSE_TO_HB_IN_SAME_ADN = 2

        const val LOSE_TO_OWN_ADN = 3

        const val LOSE_TO_OTHER_ADN = 4

        const val WIN_TO_SECOND_OWN_ADN = 5

        const val WIN_TO_SECOND_OTHER_ADN = 6


    }

    /**
     * 竞价失败原因
     */
    object BIDDING_TYPE {
        /**
         * Loss reasons run from 1 to 5, with BIDDINGLOSS_OTHER at 5 named as the remaining case.
         */
        const val BIDDINGLOSS_LOW_PRICE = 1
        const val BIDDINGLOSS_TIME_OUT = 2
        const val BIDDINGLOSS_NO_AD = 3
        const val BIDDINGLOSS_AD_DATA_ERROR = 4
        const val BIDDINGLOSS_OTHER = 5
    }
}
