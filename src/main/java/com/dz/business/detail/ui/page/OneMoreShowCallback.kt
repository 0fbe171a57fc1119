/*
 * When the one-more dialog shows, records a play event, clears the temporary play lock and then
 * retries playback. These are the same steps ShowOneMoreRetryCallback takes.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.ui.BaseDialogComp

/**“再看”弹窗回调
 */
class OneMoreShowCallback(private val activity: NewPlayDetailActivity):(Int, BaseDialogComp<*, *>) -> Unit {
    override fun invoke(
        i: Int,
        comp: BaseDialogComp<*, *>
    ) {
        activity.mViewModel.recordPlayEvent("再看弹窗出现")
        //清除临时播放锁
        activity.mViewModel.prepareResume()
        //重新尝试播放
        activity.checkResumePlay()
    }

}
