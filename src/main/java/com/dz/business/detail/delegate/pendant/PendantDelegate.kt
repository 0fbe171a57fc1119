/*
 * Keeps the welfare pendant out of picture-in-picture: it is hidden when the play mode becomes PIP
 * or a pip_enter event arrives, and shown again on pip_exit only in portrait.
 */
package com.dz.business.detail.delegate.pendant

import android.view.View
import com.dz.business.detail.delegate.DetailDelegate
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.video.base.VideoDelegate
import com.dz.business.video.utils.VideoOrientationUtils

/**
 * 福利挂件代理
 */
class PendantDelegate(
    private val videoVM: VideoListVM,
    private val callback: DetailDelegate.DetailCallback
) : VideoDelegate(videoVM) {

    override fun onBind() {
        super.onBind()
        // Only PIP hides the pendant here; other modes leave its visibility to the pip_exit event
        // below.
        videoVM.playModeLiveData.observe(this) {
            if (it == PlayMode.PIP) {
                callback.getWelfarePendant()?.visibility = View.GONE
            }
        }
    }

    override fun onUnbind() {

    }

    override fun onEvent(event: String) {
        super.onEvent(event)
        if (event == "pip_enter") {
            callback.getWelfarePendant()?.visibility = View.GONE
        } else if (event == "pip_exit") {
            // In landscape the pendant stays hidden after PiP ends.
            val isLandscape = VideoOrientationUtils.isLandscape(getActivity())
            if (!isLandscape) {
                callback.getWelfarePendant()?.visibility = View.VISIBLE
            }
        }
    }
    override fun onHide() {

    }

    override fun onRelease() {
    }

}
