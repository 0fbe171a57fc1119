/*
 * Turns a scanned QR code into one of two server calls and reports the outcome to the page only
 * through three LiveData fields. Ad preview codes need a bidding_url and, if they carry a user id,
 * the current account's id; their JSON is then posted and the returned signature stored before the
 * page is told to close. Activity codes need a valid type and an invite code before the code is
 * sent for exchange. A failure sets failureFlag, which the page reads as rescan (false) or exit
 * (true).
 */
package com.dz.business.personal.ui.page.qrcode

import androidx.lifecycle.MutableLiveData
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.network.AdPreviewSignStore
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.intent.ScanQrcodeIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.ui.page.qrcode.manager.QrcodeChecker
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.router.setOnCloseListener
import com.dz.platform.common.router.setOnDialogListener
import com.dz.platform.common.toast.ToastManager
import org.json.JSONObject

class ScanQrcodeActivityVM : PageVM<ScanQrcodeIntent>(), ScanQrcodeContract {

    /**
     * 接口响应
     */
    override val inviteCodeResult = MutableLiveData<ExchangeInviteCodeResponse?>()

    /**
     * 扫描二维码失败 false：重新扫码 true：退出页面
     */
    override val failureFlag = MutableLiveData<Boolean>()

    /**
     * 扫描二维码成功
     */
    override val finishFlag = MutableLiveData<Boolean>()


    companion object {
        private const val TAG = "ScanQrcode"
    }

    /**
     * 广告预览二维码
     * 存储广告预览签名，提示成功后延迟关闭页面
     */
    override fun onAdPreviewQrCode(jsonObject: JSONObject) {
        val biddingUrl = jsonObject.optString("bidding_url")
        if (biddingUrl.isBlank()) {
            LogUtil.logError(TAG, "广告预览二维码参数不完整，缺少bidding_url: $jsonObject")
            ToastManager.showTextWithDurationChecked("二维码参数不完整，缺少bidding_url", 4000)
            failureFlag.value = true
            return
        }

        // 校验广告预览用户与当前登录用户是否一致，不一致则拦截
        val qrUserId = jsonObject.optString("user_id")
        // A missing or blank user_id skips this check, so such codes pass for any account; only a
        // non-blank id that differs from AppSettings.getUid() is rejected.
        if (!qrUserId.isNullOrBlank() && AppSettings.getUid() != qrUserId) {
            ToastManager.showTextIfActive("该二维码${qrUserId}不属于当前账号，请切换账号后重试")
            failureFlag.value = true
            return
        }

        // The whole scanned JSON object, not just bidding_url, is sent as request parameters.
        BBaseNetWork.instance().fetchAdPosConfig()
            .putJsonParams(jsonObject)
            .onSuccess {
                // 保存广告预览签名
                AdPreviewSignStore.saveSign(it.data)
                // Falls back to the default message when msg is null or blank.
                val msg = it.msg?.takeIf { m -> m.isNotBlank() } ?: "扫码成功，冷启动后生效"
                LogUtil.logInfo(TAG, msg)
                ToastManager.showTextWithDurationChecked(msg, 4000)
                // The 4000 ms delay equals the toast duration, so the message stays visible before
                // finishFlag closes the page.
                TaskManager.delayTask(4000) {
                    // 退出二维码页面
                    finishFlag.value = true
                }
            }.onError {
                it.printStackTrace()
                val errorMsg = "广告预览请求失败:${it.message}"
                LogUtil.logError(TAG, errorMsg)
                ToastManager.showTextWithDurationChecked(errorMsg, 4000)
                failureFlag.value = true
            }.request()
    }

    override fun onGetQrCode(qrCodeInfo: QrcodeChecker.QrCodeInfo) {
        LogUtil.logDebug(TAG, "onGetQrCode,qrCodeInfo=$qrCodeInfo ")
        if (!QrcodeChecker.isValid(qrCodeInfo.type)) {
            ToastManager.showTextIfActive("未识别到有效的活动二维码")
            failureFlag.value = true
            return
        }
        if (qrCodeInfo.inviteCode.isNullOrBlank()) {
            ToastManager.showTextIfActive("未识别到有效的活动二维码")
            failureFlag.value = true
            return
        }
        // 兑换邀请码
        BBaseNetWork.instance().fetchHomeData()
            .setInviteText(qrCodeInfo.inviteCode ?: "", 1)
            .onSuccess {
                LogUtil.logDebug(TAG, "1306接口成功:${it.data.toString()}")
                // 返回成功码时需先绑定手机号，绑定后重新处理该二维码
                if (it.data?.code == HttpResponseModel.successCode()) {
                    PersonalModuleService.HOLDER.instance()?.bindPhoneDialog2 {
                        onGetQrCode(qrCodeInfo)
                    }?.let { intent ->
                        intent.setOnDialogListener {
                            // The dialog listener sets false so the page rescans, while closing
                            // the dialog sets true so the page exits.
                            failureFlag.value = false
                        }
                        intent.setOnCloseListener {
                            failureFlag.value = true
                        }
                    }
                } else {
                    // Any other code, including null data, is handed to the page unchanged for it
                    // to display.
                    inviteCodeResult.value = it.data
                }
            }.onError {
                it.printStackTrace()
                LogUtil.logDebug(TAG, "1306接口请求失败:${it.message}")
                ToastManager.showTextIfActive("网络异常，请稍后重试")
                failureFlag.value = true
            }.request()
    }
}
