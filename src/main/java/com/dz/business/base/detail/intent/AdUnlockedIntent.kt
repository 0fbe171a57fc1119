package com.dz.business.base.detail.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

/**
 * 解锁成功
 * @param nextCoin              Int      激励视频可领取的金币数
 * @param successMsg            String   成功文案
 * @param unlockVideoNum        String   第几集第几章
 * @param unlockNum             int      解锁章节数
 * @param iaaCoin               Int      当前IAA卡可领取的金币数
 * @param showOpenVip           boolean  是否展示开通会员按钮
 * @param lookAgainCoinsDoc     String   看广告可领取的金币文案
 * @param continueWatchIsVisible boolean  是否展示继续播放按钮
 * @param coin                  Int      解锁花费章币数量
 * @param vipMinAmount          String   开通会员免广告
 */
class AdUnlockedIntent: DialogRouteIntent() {
    var lookAgainCoinsDoc: String? = null
    var nextCoin: Int? = null
    var iaaCoin: Int? = null
    var showOpenVip:Boolean = false

    /**
     * Stays null until onClose is called. In that case doCloseBlock does nothing, and closeType is
     * forwarded unchanged.
     */
    private var closeBlock: ((Int, BaseDialogComp<*, *>) -> Unit)? = null

     fun doCloseBlock(closeType:Int, mComp: BaseDialogComp<*, *>){
        closeBlock?.invoke(closeType, mComp)
    }

    /**
     * Stays null until onSure is called; doSureBack is a no-op before that.
     */
    private var sureBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun doSureBack(mComp: BaseDialogComp<*, *>){
        sureBlock?.invoke(mComp)
    }

    var coin: Int? = null
    var unlockNum: Int = 0
    /**
     * These defaults show when the caller sets nothing. The success text and VIP button text are
     * preset, while unlockVideoNum and lookAgainDoc start empty.
     */
    var successMsg: String = "恭喜您解锁成功"
    var unlockVideoNum: String = ""
    var lookAgainDoc:String = ""
    var continueWatchIsVisible:Boolean = true
    var vipMinAmount:String = "开通会员免广告"

    /**
     * Returns this so onClose and onSure can be chained. A second call replaces the earlier block
     * instead of adding to it.
     */
    fun onClose(block: ((Int, BaseDialogComp<*, *>) -> Unit)):AdUnlockedIntent {
        this.closeBlock = block
        return this
    }
    fun onSure(block: ((BaseDialogComp<*, *>) -> Unit)):AdUnlockedIntent {
        this.sureBlock = block
        return this
    }
}
