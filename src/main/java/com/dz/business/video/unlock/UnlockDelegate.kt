/*
 * Attaches an AdDelegate as a child and watches the detail view model's unlock data, storing each
 * emitted unlock type. Types 1 to 3 take no action here. Any other type is logged as an error,
 * clears the message and sets status 33.
 */
package com.dz.business.video.unlock

import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.video.VideoDetailVM
import com.dz.business.video.unlock.ad.AdDelegate
import com.dz.foundation.base.utils.LogUtil

class UnlockDelegate(private val detailVM: VideoDetailVM) : BaseDelegate() {

    companion object {
        private const val TAG = "video_unlock"
    }

    private var unlockType = 1

    override fun onBind() {
        // Type 1 ad unlocking is handled by AdDelegate's own observer on the same unlock data, not
        // by this when block.
        addDelegate(AdDelegate(detailVM))
        detailVM.unlockLiveData().observe(this) {
            setUnlockType(it.unlockType)
            when (it.unlockType) {
                1 -> { // 广告解锁
                }
                2 -> {
                }
                3 -> {

                }
                else -> { // 解锁失败
                    LogUtil.logError(TAG, "解锁失败! 未知的解锁方式:${it.unlockType}")
                    detailVM.messageLiveData().value = ""
                    detailVM.statusLiveData().value = 33
                }
            }

        }
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
    }

    fun setUnlockType(type: Int) {
        unlockType = type
    }
}
