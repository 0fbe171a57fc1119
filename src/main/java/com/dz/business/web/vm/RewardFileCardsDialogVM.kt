/*
 * Drives a card-flip reward dialog. It shows a rewarded ad through AdManager, and from the ad
 * callback it either claims a follow-up award or fetches the next card, posting each outcome to
 * LiveData the dialog observes. ecpm is written by the ad callback, sent with the next request,
 * then cleared once that request succeeds. sourceAction is set by requestReward and later read by
 * requestAfterAwardVideo, so the claim carries the action that started the chain. The usual order
 * is: requestReward posts a task flagged isAfterAwardVideoTask, the dialog passes it to
 * showRewardVideoFromCard, and the callback routes to requestAfterAwardVideo or requestCardData.
 */
package com.dz.business.web.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.lanvivio.common.util.DzLog
import com.dz.business.base.ad.AdManager
import com.dz.business.base.ad.callback.RewardAdCallback
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.FlipCardsDialogIntent
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.business.web.data.CardDataBean
import com.dz.business.web.network.WebNetWork
import com.dz.business.web.util.TaskUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardFileCardsDialogVM : PageVM<FlipCardsDialogIntent>() {
  /**
   * Set to 0 when an ad load or request starts and to 1 when it ends, whether it succeeded or
   * failed.
   */
  private val loadingState = MutableLiveData<Int?>()
  val loadingStateData: LiveData<Int?> = loadingState
  /**
   * first is true only when the server returned an after-award task, and second is that task; for
   * example, a null task gives Pair(false, null).
   */
  private val rewardResult = MutableLiveData<Pair<Boolean, CardDataBean?>>()
  val rewardResultData: LiveData<Pair<Boolean, CardDataBean?>> = rewardResult
  private val cardData = MutableLiveData<CardDataBean?>()
  val cardDataLive: LiveData<CardDataBean?> = cardData
  /**
   * Value from the ad callback, forwarded by requestCardData and requestAfterAwardVideo and reset
   * to null on their success.
   */
  private var ecpm: Int? = null
  /**
   * Becomes 2 when onAdError runs; for non-after-award cards a load failure posts 1 for code 22
   * and 0 for any other code.
   */
  private val adState = MutableLiveData<Int?>()
  val adStateData: LiveData<Int?> = adState
  private val pendingCard = MutableLiveData<CardDataBean?>()

  /**
   * Result of the after-award claim; it is also set true when an after-award card's ad load fails
   * with code 22.
   */
  private val awardSuccess = MutableLiveData<Boolean>()
  val awardSuccessData: LiveData<Boolean> = awardSuccess

  companion object {
    private const val TAG = "RewardFileCardsDialogVM"
    private const val REWARD_LABEL_AFTER_TASK = 155
    private const val REWARD_LABEL_WELFARE_CENTER_FLIP = 155
  }

  /**
   * Builds a callback bound to this cardData, marks loading, and asks AdManager to load and show
   * the ad; exceptions thrown while doing so are only logged.
   */
  private fun showRewardVideo(
    activity: Activity,
    cardData: CardDataBean,
    emptyTagList: MutableList<Any>? = null,
    params: Map<String, Any>? = null,
    autoHidden: Long? = 0,
    adReqId: String?
  ) {
    try {
      // Taken at the click and returned from getExtras under welfareUserClickLoadMillis.
      val welfareUserClickLoadTime = System.currentTimeMillis()
      val callback = object : RewardAdCallback {

        override fun shouldRetry(ecpm: Int?, reason: String): Boolean {
          return super.shouldRetry(ecpm, reason)
        }
        // After-award cards react through awardSuccess or a toast, while other cards report
        // through adState, so the dialog observes different streams for the two kinds.
        override fun onLoadFailed(code: Int, msg: String) {
          loadingState.value = 1
          LogUtil.logDebug(TAG, "callRewardVideo onShowError code=$code msg=$msg")
          if (cardData.isAfterAwardVideoTask) {
            if (code == 22) {
              awardSuccess.value = true
            } else {
              ToastManager.showTextWithDurationChecked(
                "暂无可用视频，请稍后重试",
                3000
              )
            }
          } else {
            if (code == 22) {
              adState.value = 1
            } else {
              adState.value = 0
            }
          }
        }

        override fun onStartLoad() {
          LogUtil.logDebug(TAG, "callRewardVideo onStartLoad")
        }

        override fun getExtras(): Map<String, Any>? {
          return mapOf("welfareUserClickLoadMillis" to welfareUserClickLoadTime)
        }

        override fun onAdClosed(ecpm: Int?, ad: RewardAd) {
          loadingState.value = 1
          LogUtil.logDebug(TAG, "TaskUtils callRewardVideo onShowing")
        }
        override fun onAdClicked() {
          loadingState.value = 1
          ToastManager.showTextWithDurationChecked("视频播放失败，请稍后重试", 3000)

          LogUtil.logDebug(TAG, "TaskUtils callRewardVideo onThirdShowFail")
        }

        override fun onAdFailed(
          ecpm: Int?,
          reqId: String,
          shouldRetry: Boolean,
          rewardAd: RewardAd?
        ) {
          super.onAdFailed(ecpm, reqId, shouldRetry, rewardAd)
        }

        override fun onAdLoaded(ad: RewardAd) {
        }

        // Stores ecpm, sets the welfare flag on TaskUtils and posts adState 2, then branches on
        // isAfterAwardVideoTask to claim the award or request a new card.
        override fun onAdError(ecpm: Int?, reqId: String) {
          LogUtil.logDebug(TAG, "onShowSuccess cm=$ecpm")
          loadingState.value = 1
          // A missing value is stored as 0, so the follow-up request sends 0 rather than null.
          this@RewardFileCardsDialogVM.ecpm = ecpm ?: 0
          TaskUtils.instance.setWelfareFlag(true)
          adState.value = 2
          if (cardData.isAfterAwardVideoTask) {
            // The token was copied onto this card by requestReward from its response.
            val closingUrgeCoinsToken = cardData.awardVideoToken
            this@RewardFileCardsDialogVM.requestAfterAwardVideo(
              cardData.taskId,
              cardData.taskAction,
              closingUrgeCoinsToken,
              reqId
            )
          } else {
            // adType 1 is the value this dialog always passes for cards requested after an ad.
            requestCardData(cardData.taskId, cardData.taskAction, 1)
          }
        }
      }
      LogUtil.logDebug(TAG, "callRewardVideo 用户点击")
      LogUtil.logDebug(TAG, "invokeShow showRewardAd ")
      val taskUtils = TaskUtils.instance
      // Both tracking fields come from getWelfareRvPosition: a value of 3 gives
      // rewardRequestIsWelfare true and rewardRequestWelfareTimes 3, while 0 gives false and 0.
      val welfareRvRemain = taskUtils.getWelfareRvPosition() > 0
      loadingState.value = 0
      // If getInstance returns null, the safe call skips loading and no callback will run.
      AdManager.getInstance()?.loadAndShowRewardAd(
        activity = activity,
        position = 22,
        adId = cardData.adPositionId ?: "",
        adTaskReqId = adReqId,
        blockConfigId = null,
        commonTrackParam = mapOf("rewardAdType" to getRewardAdType(cardData), "rewardRequestIsWelfare" to welfareRvRemain,
          "rewardRequestWelfareTimes" to taskUtils.getWelfareRvPosition()),
        timeout = 0L,
        layerTimeout = null,
        adPosition = null,
        posName = PositionName.WELFARE_REWARD_FAN_KA,
        sourcePage = SourcePage.WELFARE_PAGE,
        needPreload = null,
        needPreNum = null,
        firstLoadTimeout = null,
        firstLoadFilterSdks = null,
        firstLoadAllowSdks = null,
        rewardInterstitialData = cardData.rewardInterstitialData,
        allowedAdType = null,
        showParam = RewardSkyShowParam().apply { setShowNoRewardReasonToast(false) },
        showCallback = callback
      )
    } catch (e: Exception) {
      e.printStackTrace()
      LogUtil.logDebug(TAG, "callRewardVideo异常：${e.message}")
    }
  }


  /**
   * Claims the award earned by watching the after-award ad, sending taskAction, taskId, the stored
   * sourceAction, ecpm, the card's token and the ad request id; it does nothing but log when
   * taskId or taskAction is null.
   */
  fun requestAfterAwardVideo(taskId: Int?, taskAction: Int?, token: String?, requestId: String) {
    DzLog.d(
      TAG,
      "requestAfterAwardVideo taskId=$taskId ecpm=$ecpm  requestId=$requestId sourceAction=$sourceAction taskAction=$taskAction"
    )
    if (taskId != null && taskAction != null) {
      viewModelScope.launch(Dispatchers.IO) {
        WebNetWork.DEFAULT.requestTaskAward()
          .withTaskAward(taskAction, taskId, sourceAction, ecpm, token, requestId)
          .onStart {
          }
          .onError {
            DzLog.d(TAG, "welfareAfterAwardVideo onError")
            ToastManager.showTextWithDurationChecked("请重试", 3000)
            awardSuccess.value = false
          }.onSuccess {
            DzLog.d(TAG, "welfareAfterAwardVideo response=${it.data}")
            // Cleared so a later request does not resend this ecpm.
            this@RewardFileCardsDialogVM.ecpm = null
            val data = it.data
            // A null body leaves awardSuccess unchanged, so observers get no result for it.
            if (data != null) {
              if (data.code == 0) {
                ToastManager.showTextWithDurationChecked(data.message ?: "领取成功", 3000)
                awardSuccess.value = true

              } else {
                ToastManager.showTextWithDurationChecked(data.message ?: "请重试", 3000)
                awardSuccess.value = false
              }
            }
          }.request()
      }
    } else {
      DzLog.e(TAG, "requestAfterAwardVideo taskId or taskAction is null")
    }
  }


  /**
   * Fetches the next card to flip and posts it to cardData; it only logs when taskId or taskAction
   * is null.
   */
  fun requestCardData(taskId: Int?, taskAction: Int?, adType: Int) {
    DzLog.d(
      TAG,
      "requestCardData taskId=$taskId  taskAction=$taskAction adType=$adType ecpm=$ecpm"
    )
    if (taskId != null && taskAction != null) {
      viewModelScope.launch(Dispatchers.IO) {
        WebNetWork.DEFAULT.requestCardTask()
          .withCardTask(ecpm, taskAction, taskId, adType)
          .onStart {
           loadingState.value = 0
            DzLog.d(TAG, "requestCardData onStart")
          }
          .onError {
            loadingState.value = 1
            DzLog.d(TAG, "requestCardData onError")
          }
          .onSuccess {
            DzLog.d(TAG, "requestCardData response=${it.data}")
            this@RewardFileCardsDialogVM.ecpm = null
            loadingState.value = 1
            val data = it.data
            if (data != null) {
              // A missing taskVo shows a toast and keeps the current card.
              if (data.taskVo != null) {
                  cardData.value = data.taskVo
              } else {
                ToastManager.showTextWithDurationChecked("请重试", 3000)
              }
            }
          }.request()
      }
    } else {
      DzLog.e(TAG, "requestCardData taskId or taskAction is null")
    }
  }

  /**
   * Claims the base reward and, when the server offers one, posts an after-award task through
   * rewardResult.
   */
  fun requestReward(taskId: Int?, taskAction: Int?) {
    DzLog.d(TAG, "requestReward taskId=$taskId  taskAction=$taskAction")
    if (taskId != null && taskAction != null) {
      // Stored before the request so a later requestAfterAwardVideo reuses this action as
      // sourceAction.
      sourceAction = taskAction
      viewModelScope.launch(Dispatchers.IO) {
        WebNetWork.DEFAULT.requestTaskAward()
          .withTaskAward(taskAction, taskId)
          .onStart {
            loadingState.value = 0
            DzLog.d(TAG, "welfareRewardonStart")
          }
          .onError {
            loadingState.value = 1
            DzLog.d(TAG, "welfareReward onError")}
          .onSuccess {
            DzLog.d(TAG, "welfareReward response=${it.data}")
            loadingState.value = 1
            // A null response body returns early, after loadingState is reset.
            val response = it?.data ?: return@onSuccess
            if (0 == response.code) {
              // The token, the flag and urgeCoinsType are copied into the nested task so that it
              // carries everything showRewardVideo and requestAfterAwardVideo read; the flag is
              // what routes the ad callback to the award claim.
              val task = response.afterAwardVideoTaskVo
              task?.awardVideoToken = response.awardVideoToken
              task?.isAfterAwardVideoTask = true
              task?.urgeCoinsType = response.urgeCoinsType
              rewardResult.value = Pair(response.afterAwardVideoTaskVo != null, response.afterAwardVideoTaskVo)
            } else {
              ToastManager.showTextWithDurationChecked("领取失败", 3000)
            }
          }.request()
      }
    } else {
      DzLog.e(TAG, "requestCardData taskId or taskAction is null")
    }
  }

  //激励视频单独调用
  private fun showRewardVideoSimple(
    activity: Activity,
    cardData: CardDataBean,
    adReqId:String?
  ) {
    showRewardVideo(activity, cardData, null, null, 0L, adReqId)
  }


  /**
   * Entry point from the dialog: a null activity or card shows a toast and returns without
   * touching loadingState.
   */
  fun  showRewardVideoFromCard(activity: Activity?, data: CardDataBean?, adReqId: String){
    if (activity == null || data == null) {
      LogUtil.logDebug(TAG, "callRewardVideo activity or config is null")
      ToastManager.showTextWithDurationChecked("请重试", 3000)
      return
    }
    cardTaskId = data.taskId
    cardTaskAction = data.taskAction

    LogUtil.logDebug(TAG, "callRewardVideo showRewardAd")
    showRewardVideoSimple(activity, data, adReqId)
  }

  private var cardTaskId: Int? = null
  private var cardTaskAction: Int? = null
  private var sourceAction: Int? = null
  /**
   * The result is sent as rewardAdType in the ad tracking parameters, chosen by whether the card
   * is an after-award task.
   */
  private fun getRewardAdType(mDataBean: CardDataBean): Int {
    return if (mDataBean.isAfterAwardVideoTask) REWARD_LABEL_AFTER_TASK else REWARD_LABEL_WELFARE_CENTER_FLIP

  }

}
