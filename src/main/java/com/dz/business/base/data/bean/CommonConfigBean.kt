/*
 * Holds the app's common configuration in a single data class built on BaseBean, covering push,
 * ads, version update, bottom tabs, welfare, invites, teen mode, community, shop tasks and video
 * codecs. Almost every field is nullable and defaults to null, so a setting that is absent stays
 * null and readers must check for it. Fields declared with var can be replaced after construction.
 * The computed searchInfo property reads through the operation config so callers do not have to
 * unwrap it themselves.
 */
package com.dz.business.base.data.bean

import com.dz.platform.ad.vo.ShopCenterTaskGroupVo

/**
 * Three parameters have no default (stageReadTask, scoreConfigVo and uninstallRetainVos), so every
 * direct constructor call must pass them, and the last two cannot be null. welfareForceLogin is
 * the only default that is not null: it starts as false. searchInfo sits outside the constructor,
 * so the data class's equals, hashCode, toString and copy ignore it. It is recomputed on each read
 * and is null whenever operlocationMap or its search is null.
 */
data class CommonConfigBean(
    /**用户不中断本地推送配置*/
    val localPushConf: LocalPushConf? = null,
    /**运营位配置*/
    val operlocationMap: OperationConfig? = null,
    /**冷启动时长*/
    val coldStartTime: Int? = null,
    /**广告的一些基础数据*/
    var adConf: AdConfVo1150? = null,
    /**版本更新数据*/
    val versionUpdate: VersionUpdateVo? = null,
    /**底tap配置*/
    val navigationConfList: List<NavigationConf>? = null,
    /**新手阶段性任务*/
    var stageReadTask: WelfarePlayingReadTask?,
    /**微信分享所需AppId*/
    var wxShareAppId: String? = null,
    /**福利中心地址*/
    var welfareCentreUrl: String? = null,
    /**微信分享回传结果配置*/
    val wxShareConfigVo: WxShareConfigVo? = null,
    /**追更提醒配置*/
    val urgeTipConf: UrgeTipConf? = null,
    /**功能开关*/
    val funSwitchConf: FunSwitchConf? = null,
    /**剧场 tap 排序*/
    val theaterTabNames: List<TheaterTabVo>? = null,
    /**青少年模式配置*/
    val teenConfig: TeenConfigVo? = null,
    /**邀请任务列表数据*/
    val inviteResultVo: InviteResultVo? = null,
    /**新手任务配置*/
    var specificTask: WelfarePlayingReadTask? = null,
    /**新福利用户Id*/
    val newWelfareUserId: String? = null,
    /**攒金币配置*/
    var scoreConfigVo: ScoreConfigVo,
    /**用户不中断本地推送配置（新）*/
    val newLocalPushConf: LocalPushConf? = null,
    /**活动红点推送配置*/
    val redDotLocalPushVo: RedDotPushConf? = null,
    /**广告跳出推送配置*/
    val adJumpOutPushCon: AdJumpOutPushCon? = null,
    var welfareForceLogin: Boolean? = false,
    /** 福利中心提现地址*/
    var cashOutUrl: String? = null,
    /** 邀请token 规则*/
    val inviteTokenRule: InviteTokenRule? = null,
    /** 卸载挽留配置*/
    var uninstallRetainVos: List<UninstallRetainVo>,
    /**跳出推送配置*/
    val transJumpOutPushCon: TransJumpOutPushCon? = null,
    /** 福利中心配置*/
    val welfareConfigVo: WelfareConfigVo? = null,
    /** 首页金币自动上弹窗*/
    var coinAutoUpPop: CoinAutoUpPop? = null,
    /**启动来源列表*/
    var transLaunchFroms: List<String>? = null,
    /**社区帖子相关配置*/
    var communityConf: CommunityConfVo? = null,
    /**福利中心 神秘宝箱 boxId*/
    var gainBoxId: Int? = null,
    /**福利中心 神秘宝箱 freshTime*/
    var gainInterval: Int? = null,
    /**福利中心 神秘宝箱 boxIdTime*/
    var gainBoxIdTime: Int? = null,

    val pointWallAppList: List<String>? = null,

    /**积分商城-商城任务配置*/
    val shopCenterTaskVo: ShopCenterTaskGroupVo? = null,

    /**视频编码格式支持配置列表*/
    val videoCodecSuffixConf: List<VideoCodecSuffixItem>? = null
) : BaseBean() {
    /**
     * 运营位配置中的searchInfo数据
     */
    val searchInfo: OperLocationExtendVo?
        get() = operlocationMap?.search
}
