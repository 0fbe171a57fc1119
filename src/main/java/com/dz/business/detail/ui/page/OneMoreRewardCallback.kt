/*
 * When the one-more dialog is confirmed, tags the ad info with reward scene "2" and plays a reward
 * ad for free time.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.RemoveAdWayVo
import com.dz.business.base.ui.BaseDialogComp

/**“再看”弹窗回调
 */
class OneMoreRewardCallback(private val info:RemoveAdWayVo,private val activity: NewPlayDetailActivity) : (BaseDialogComp<*, *>) -> Unit{

    override fun invoke(it: BaseDialogComp<*, *>) {
        // The scene is set on info before playRewardAdForFreeTime receives it.
        info.setRewardScene("2")
        activity.playRewardAdForFreeTime(info)
    }
}
