/*
 * Drives the coin winning dialog. initData records the start time and reports exposure, then the
 * user gives up, closes, or presses the reward button. That button either claims the reward
 * through OperationService or has the intent load an ad. Claim results reach the UI through
 * stateLiveData and rewardLiveData.
 */
package com.dz.business.web.vm

import com.dz.business.base.data.bean.OperateReportBean
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.operation.OperationService
import com.dz.business.base.operation.data.OperationRewardBean
import com.dz.business.base.operation.interfaces.OperationReportCallback
import com.dz.business.base.operation.interfaces.OperationRewardCallback
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.CoinWinningDialogIntent
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.BootClock
import com.dz.foundation.base.utils.LogUtil

class CoinWinningDialogVM : PageVM<CoinWinningDialogIntent>() {

  /**
   * Holds the reward bean on success, or a bean carrying only errorMsg on failure; it is not set
   * for the start or not-available states.
   */
  val rewardLiveData = CommLiveData<OperationRewardBean>()

  //0 开始 1 成功 2 失败 3 不可用
  val stateLiveData = CommLiveData<Int>()

  /**
   * Must run before the click handlers, which measure elapsed seconds from startTime. A null
   * intent makes isClaimReward == false untrue, so the title becomes the reward dialog name.
   * CompletedQuantity is showNum plus one, e.g. showNum 2 reports 3 and a missing showNum reports
   * 1.
   */
  fun initData() {
    startTime = BootClock.getElapsedRealTime()
    DzTrackEvents.instance.operationExposure()
      .setOperationPosition(DIALOG_NAME)
      .setOperationTitle(if (intent?.isClaimReward == false) DIALOG_NAME else REWARD_DIALOG_NAME)
      .setPopupName(DIALOG_NAME)
      .addParam("CompletedQuantity", (intent?.showNum ?: 0) + 1)
      .track()

    // Entrance exposure and the server exposure report happen only for the winning dialog, not the
    // claim dialog; the report callbacks only log.
    if (intent?.isClaimReward == false) {
      DzTrackEvents.instance.motivateEntranceExposure()
        .setBusinessId(REWARD_BUSINESS_ID)
        .track()
      OperationService.instance?.operationExposureReport(
        intent?.operateId, object : OperationReportCallback {
          override fun onReportSuccess(bean: OperateReportBean?) {
            LogUtil.d(TAG, "${DIALOG_NAME}曝光上报成功: ${intent?.operateId}")
          }

          override fun onReportFailure() {
            LogUtil.d(TAG, "${DIALOG_NAME}曝光上报失败: ${intent?.operateId}")
          }
        }, intent?.position
      )
    }
  }

  /**
   * 放弃金币
   * @param dialogComp 弹窗组件
   */
  fun onGiveUpCoinClick(dialogComp: BaseDialogComp<*, *>) {
    // The dialog is cancelled through the intent before tracking; ad free time is whole seconds
    // since initData, e.g. 4500 ms gives 4.
    intent?.cancel(dialogComp)

    DzTrackEvents.instance.operationClick().setAdFreeTime(
      ((BootClock.getElapsedRealTime() - startTime) / 1000).toInt()
    ).setOperationPosition(DIALOG_NAME)
      .setOperationTitle(if (intent?.isClaimReward == false) DIALOG_NAME else REWARD_DIALOG_NAME)
      .setPopupName(DIALOG_NAME).setType("放弃金币button").track()
    DzTrackEvents.instance.motivateEntranceClick().setBusinessId(REWARD_BUSINESS_ID).track()
  }

  /**
   * 领取激励
   */
  fun claimReward() {
    // Needs both operateId and position. If either is null, a failed claim (state 2) with a
    // parameter error bean is published instead. Callback states map as start 0, not available 3,
    // success 1, error 2.
    intent?.operateId?.toInt()?.let { operateId ->
      intent?.position?.toInt()?.let { pos ->
        OperationService.instance?.reportClick(
          operateId,
          pos, object : OperationRewardCallback {
            override fun onStart() {
              stateLiveData.value = 0
            }

            override fun onNotAvailable() {
              stateLiveData.value = 3
            }

            override fun onSuccess(bean: OperationRewardBean?) {
              // State is set before the reward bean, so a state observer runs before the bean
              // arrives.
              stateLiveData.value = 1
              rewardLiveData.value = bean
            }

            override fun onError(errorMsg: String?) {
              stateLiveData.value = 2
              rewardLiveData.value = OperationRewardBean(errorMsg = errorMsg)
            }
          }
        )

      } ?: run {
        LogUtil.d(TAG, "operateId or position is null")
        stateLiveData.value = 2
        rewardLiveData.value = OperationRewardBean(errorMsg = "参数错误")
      }
    } ?: run {
      LogUtil.d(TAG, "operateId or position is null")
      stateLiveData.value = 2
      rewardLiveData.value = OperationRewardBean(errorMsg = "参数错误")
    }


  }


  /**
   * 关闭点击
   *
   * @param dialogComp 弹窗组件
   */
  fun onCloseClick(dialogComp: BaseDialogComp<*, *>) {
    // Same flow as giving up, tracked with the close button type.
    intent?.cancel(dialogComp)
    DzTrackEvents.instance.operationClick().setAdFreeTime(
      ((BootClock.getElapsedRealTime() - startTime) / 1000).toInt()
    ).setOperationPosition(DIALOG_NAME)
      .setOperationTitle(if (intent?.isClaimReward == false) DIALOG_NAME else REWARD_DIALOG_NAME)
      .setPopupName(DIALOG_NAME)
      .setType("关闭按钮").track()
    DzTrackEvents.instance.motivateEntranceClick().setBusinessId(REWARD_BUSINESS_ID).track()
  }

  /**
   * 广告请求
   *
   * @param dialogComp 弹窗组件
   * @param isManual 是否手动
   * @param adReqId 广告请求ID
   */
  fun onRewardAdRequest(
    dialogComp: BaseDialogComp<*, *>,
    isManual: Boolean = false,
    adReqId: String
  ) {
    // With a null intent neither branch acts, yet both track events still fire. The title here is
    // always the winning dialog name, unlike the other handlers.
    if (intent?.isClaimReward == true) {
      claimReward()
    } else {
      intent?.loadAd(dialogComp, adReqId)
    }
    DzTrackEvents.instance.operationClick()
      .setOperationPosition(DIALOG_NAME)
      .setOperationTitle(DIALOG_NAME)
      .setPopupName(DIALOG_NAME)
      .setOperationType(if (isManual) "手动进入激励视频" else "自动进入激励视频")
      .setType(if (intent?.isClaimReward == true) "立即领取button" else "金币中奖button").track()
    DzTrackEvents.instance.motivateEntranceClick().setBusinessId(REWARD_BUSINESS_ID).track()
  }

  /**
   * Stays 0 until initData runs; a click before that would report the whole elapsed realtime as ad
   * free time.
   */
  var startTime = 0L

  companion object {
    private const val TAG = "CoinWinningDialogVM"
    private const val DIALOG_NAME = "金币中奖弹窗"
    private const val REWARD_DIALOG_NAME = "立即领取弹窗"
    const val REWARD_BUSINESS_ID = "159"
  }
}
