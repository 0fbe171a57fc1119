/*
 * Drives ad-based episode unlocking for the video detail screen. When unlock data arrives with
 * unlock type 1, it asks UnlockAdVM to show an ad. It then maps each ad show status code from that
 * view model to loading-dialog visibility, the detail view model's status and unlock bean, error
 * events and a refresh event. The two observers share adType and hasUpdatedCount, so show-count
 * tracking runs at most once per unlock request. Setup happens only when both video info and ad
 * config exist; otherwise it only logs.
 */
package com.dz.business.video.unlock.ad

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.dz.business.base.data.AdRewardResult
import com.dz.business.base.data.AppSettings
import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.track.ErrorTracker
import com.dz.business.base.video.VideoEventBus
import com.dz.business.video.VideoDetailVM
import com.dz.business.video.unlock.ad.loader.empty.EmptyUnlockBean
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 广告请求, 播放
 */
class AdDelegate(private val detailVM: VideoDetailVM) : BaseDelegate() {
    private val adVM by lazy { obtainViewModel(UnlockAdVM::class.java) }
    /**
     * Set from the unlock request and reset to 0 on every unlock emission and after statuses 53,
     * 54, 55, 56 and 59, so trackUnlockAd only counts while a request is live.
     */
    private var adType = 0 //当前广告类型
    /**
     * Cleared when a type 1 unlock starts and set by whichever of status 57 or 52 arrives first,
     * so one ad is counted once.
     */
    private var hasUpdatedCount = false // 是否已经更新了广告播放次数

    /**
     * 广告播放成功次数埋点
     */
    private fun trackUnlockAd() {
        LogUtil.logDebug("", "$adType")
        // Only ad types 3, 4, 10, 11 and 12 are counted; for example adType 0 after a reset, or
        // type 1, just logs and returns.
        when (adType) {
            3, 4, 10, 11, 12 -> {
                val lan = AppSettings.getCurrentUid()
                val bookId = detailVM.videoInfo?.bookId
                LogUtil.logDebug("", "${lan} bookId=$bookId")
                // Both the current uid and the video's bookId must be non-empty; otherwise no
                // count is recorded.
                if (lan.isNotEmpty() && !bookId.isNullOrEmpty()) {
                    AdShowCountManager.updateAdShowCount(lan, bookId)
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun onBind() {
        if (detailVM.videoInfo != null && detailVM.adConfig() != null) {
            detailVM.unlockLiveData().observe(this) {
                // Reset first so that a non-ad unlock leaves adType at 0 and later statuses do not
                // track it.
                adType = 0
                if (it.unlockType == 1) {
                    LogUtil.logDebug("video_unlock", "使用广告进行剧集解锁 it.type=${it.type}")
                    hasUpdatedCount = false
                    adType = it.type
                    // The request type doubles as the show index, and the request id is passed as
                    // the tag.
                    adVM.tryToShowAd(activity, it.chapterInfo, showIndex = it.type, tag = it.adRequestId)
                }
            }
            // Non-null assertions here rely on the guard above having found both values non-null.
            adVM.bindData(
                detailVM.videoInfo!!,
                detailVM.adConfig()!!,
                detailVM.continuousConfig()
            )
            adVM.adShowStatus.observe(this) {
                LogUtil.logDebug("unlock_video_ad", "$it type=${adType} hasUpdatedCount=${hasUpdatedCount}")
                when (it) {
                    51 -> {
                        detailVM.loadingDialog().show()
                    }

                    57 -> {
                        detailVM.loadingDialog().show()
                        if (!hasUpdatedCount) {
                            trackUnlockAd()
                            hasUpdatedCount = true
                        }
                    }

                    52 -> {
                        detailVM.loadingDialog().hide()
                        detailVM.statusLiveData().value = 31
                        VideoEventBus.instance.getRefreshEvent().post(1)
                        if (!hasUpdatedCount) {
                            trackUnlockAd()
                            hasUpdatedCount = true
                        }
                    }

                    53 -> {
                        LogUtil.logDebug(
                            "unlock_video_ad",
                            "${adVM.errorMessage}  ${detailVM.continuousConfig() == null}  adVM.adFreeUnlock=${adVM.adFreeEnabled}"
                        )
                        detailVM.loadingDialog().hide()
                        // Reports the error message joined with the continuous config's string
                        // form.
                        ErrorTracker.reportParamError("", "", "", "${adVM.errorMessage}${detailVM.continuousConfig()}")
                        detailVM.setUnlockBean(EmptyUnlockBean())
                        // With ad-free unlock enabled, a failed ad calls awardReport(0, true)
                        // instead of showing a toast and setting status 33.
                        if (adVM.adFreeEnabled) {
                            adVM.awardReport(0, true)
                        } else {
                            // Non-empty reload text from the config is shown at the top for 3
                            // seconds, offset 92 dp down; a null config or empty text falls back
                            // to the default message.
                            detailVM.continuousConfig()?.reloadAdDoc?.takeIf { it.isNotEmpty() }
                                ?.let { doc ->
                                    ToastManager.showTextWithOffsets(
                                        doc,
                                        3 * 1000L,
                                        Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                                        0,
                                        ScreenUtil.dpToPx(activity, 92)
                                    )
                                }
                                ?: ToastManager.showTextIfActive("当前暂无广告，请稍后再试~")
                            detailVM.statusLiveData().setValue(33)
                        }
                        adType = 0
                    }

                    58 -> {
                        LogUtil.logDebug("unlock_video_ad", "----------------------------")
                        LogUtil.logDebug("unlock_video_ad", "AD_SHOW_STATUS_RETRY_RUNNING")
                        // A retry reuses the chapter from the latest unlock value and passes
                        // neither showIndex nor tag, leaving their defaults.
                        adVM.tryToShowAd(
                            activity,
                            detailVM.unlockLiveData().value?.chapterInfo,
                            isRetry = true
                        )
                    }

                    54 -> {
                        detailVM.loadingDialog().hide()
                        // The showing ad is stored as the unlock bean before the status is set, so
                        // it is already in place when status observers run.
                        detailVM.setUnlockBean(adVM.showingAd)
                        detailVM.statusLiveData().value = 32
                        adType = 0
                    }

                    59 -> {
                        detailVM.loadingDialog().hide()
                        detailVM.setUnlockBean(adVM.showingAd)
                        detailVM.statusLiveData().value = 35
                        adType = 0
                    }

                    55 -> {
                        detailVM.loadingDialog().hide()
                        detailVM.statusLiveData().value = 33

                        // The failure result carries the current adType, read before it is reset
                        // below.
                        DetailEvents.get().getErrorEvent().post(
                            AdRewardResult(0, "", adType, isSuccess = false)
                        )
                        adType = 0
                    }

                    56 -> {
                        detailVM.loadingDialog().hide()
                        detailVM.messageLiveData().value = ""
                        DetailEvents.get().getErrorEvent().post(
                            AdRewardResult(0, "奖励上报失败", isSuccess = false)
                        )
                        detailVM.statusLiveData().value = 33
                        adType = 0
                    }
                }
            }

            adVM.reloadStatus.observeForever {
                // Every reload status emission triggers reloadAds with the current activity,
                // whatever value was emitted.
                adVM.reloadAds(activity)
            }

            // Preloading runs only when detail data exists and reports both isVip and havaAmount
            // as false; a null detailBean skips it.
            if (detailVM.detailBean()?.isVip == false && detailVM.detailBean()?.havaAmount == false) {
                lifecycleScope.launch {
                    adVM.preloadAd(activity)
                    // clearUnavailableAd runs 10 seconds later, unless lifecycleScope is cancelled
                    // first because the owner was destroyed.
                    delay(10 * 1000L) // 等待10s
                    adVM.clearUnavailableAd(activity)
                }
            }

        } else {
            // When setup is skipped, logs the book and chapter names with the ad config for
            // diagnosis.
            LogUtil.logError("unlock_video_ad", "${detailVM.videoInfo?.bookName} ${detailVM.videoInfo?.chapterName}, adConfig=${detailVM.adConfig()}")
        }
    }

    override fun onResume() {
        // Lets the ad view model resume its ad on every resume of this delegate.
        adVM.resumeAd()
    }

    override fun onPause() {

    }

    override fun onDestroy() {
    }
}
