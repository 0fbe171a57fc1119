package com.dz.business.video

import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.delegate.BaseDelegateVM
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.video.unlock.ad.UnlockAdBean

/**
 * The player page's state its unlock delegates (UnlockDelegate, AdDelegate) share: the drama shown,
 * its unlock-ad and continuous-unlock configs, the unlock the page asks for ([unlockLiveData]), the
 * page's status (31 an unlock ad is on screen, 32 unlocked by the ad, 33 the unlock failed, 35
 * unlocked without an ad), its message, the loading dialog shown while an ad is on its way, and the
 * ad that unlocked the episode.
 */
class VideoDetailVM : BaseDelegateVM() {
    var videoInfo: VideoInfoVo? = null
    private var detail: VideoDetailBean? = null
    private var adConfig: AdConfigVo? = null
    private var continuousConfig: ContinuousConfigVo? = null
    private var unlockBean: UnlockAdBean? = null
    private val unlockLiveData = CommLiveData<UnlockRequest>()
    private val statusLiveData = CommLiveData<Int>()
    private val messageLiveData = CommLiveData<String>()
    private val loadingDialog = LoadingDialog()

    /** An unlock the page asks for: unlockType 1 by ad; type is where it was asked (the ad report's index). */
    data class UnlockRequest(
        val unlockType: Int,
        val type: Int = 0,
        val chapterInfo: ChapterInfoVo? = null,
        val adRequestId: String? = null
    )

    /** The page's loading dialog: shown while an unlock ad is on its way. */
    class LoadingDialog {
        val showing = CommLiveData<Boolean>()

        fun show() {
            showing.value = true
        }

        fun hide() {
            showing.value = false
        }
    }

    /** The drama the page loaded, with the unlock configs its answer carried. */
    fun setData(detail: VideoDetailBean, adConfig: AdConfigVo?, continuousConfig: ContinuousConfigVo?) {
        this.detail = detail
        videoInfo = detail.videoInfo
        this.adConfig = adConfig
        this.continuousConfig = continuousConfig
    }

    fun detailBean(): VideoDetailBean? = detail

    fun adConfig(): AdConfigVo? = adConfig

    fun continuousConfig(): ContinuousConfigVo? = continuousConfig

    fun unlockLiveData(): CommLiveData<UnlockRequest> = unlockLiveData

    fun statusLiveData(): CommLiveData<Int> = statusLiveData

    fun messageLiveData(): CommLiveData<String> = messageLiveData

    fun loadingDialog(): LoadingDialog = loadingDialog

    fun setUnlockBean(bean: UnlockAdBean?) {
        unlockBean = bean
    }
}
