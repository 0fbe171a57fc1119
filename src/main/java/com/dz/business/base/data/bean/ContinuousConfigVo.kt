package com.dz.business.base.data.bean

/**
 * 连续解锁
 * @property showUnlockTime Int 是否展示解锁动画：1展示
 * @property autoUnlock Int 是否自动解锁（展示倒计时）：1自动解锁
 * @property countdownTime Int //自动解锁，所有解锁置灰的状态下，解锁动画展示时间
 * @property brightCountdown Int //倒计时解锁，前置用户已解锁，用于控制后置用户解锁时显示的倒计时
 * @property undoneUnlockDoc String? //自动解锁下，前置用户未解锁文案
 * @property reloadAdDoc String? //加载广告展示文案
 * @property intervalUnlockVo List<IntervalUnlockVo>? //区间解锁内容
 * @property defaultUnlockVideoNum Int //默认解锁视频数
 * @property unlockDoc String? //解锁文案
 * @property bottomDoc String? //移动端底部描述
 * @property endDoc String? //尾卡文案
 * @property continuousPointId Int? //埋点
 * @property vipUnlock Int //1-vip用户自动解锁，0-vip用户正常解锁
 * @property popDay Int? //评价弹窗：期数
 * @property popTime Int? //评价弹窗：频率
 * @property minAmount String? //评价弹窗：最低充值金额
 * @property epiRetain Int //1-开启，0-关闭。挽回弹窗规则
 * @property epiRetainFre Int? //挽回弹窗频率，1-按上新部数
 * @property epiRetainGift Int //挽回礼包 1-已开启，0-未开启
 * @property epiRetainDoc String //挽回文案
 * @property adRetain Int //1-开启，0-关闭。挽回弹窗规则重构，展示规则
 * @property adRetainFre Int //延时N秒执行展示
 * @property extraGift Int //1-开启，0-关闭。 内购赠送金币
 * @property iaaCoin Int? //歪币免广方式
 */
data class ContinuousConfigVo(
    var showUnlockTime: Int = 0,
    var autoUnlock: Int = 0,
    var countdownTime: Int = 0,
    var brightCountdown: Int = 0,
    var undoneUnlockDoc: String? = null,
    var reloadAdDoc: String? = null,
    var intervalUnlockVo: List<IntervalUnlockVo>? = null,
    var defaultUnlockVideoNum: Int = 1,
    var unlockDoc: String? = null,
    var endDoc: String? = null,
    var continuousPointId: Int? = null,
    var vipUnlock: Int = 0,
    var bottomDoc: String? = null,
    var popDay: Int? = null,
    var popTime: Int? = null,
    var minAmount: String? = null,
    var epiRetain: Int = 0,
    var epiRetainFre: Int? = 0,
    var epiRetainGift: Int = 0,
    var epiRetainDoc: String = "",
    var adRetain: Int = 0,
    var adRetainFre: Int = 0,
    var retainPopFre: Int? = null,
    var extraGift: Int = 0,
    var iaaCoin: Int? = null,
    var coinData: CoinDataVo? = null,
) : BaseBean() {
    /**
     * Declared in the body rather than the constructor, so these three fields are left out of
     * equals, hashCode, toString and copy(); a copied instance starts again at 0 and null.
     */
    var iaaCoinNum = 0
    var lastCoin: Int? = null
    var nextCoin: Int? = null

    /**
     * Restores the three body fields to their initial values. The constructor config, including
     * iaaCoin and coinData, is left untouched, so the same config can start a new round.
     */
    fun resetCoinRound() {
        iaaCoinNum = 0
        lastCoin = null
        nextCoin = null
    }
}
