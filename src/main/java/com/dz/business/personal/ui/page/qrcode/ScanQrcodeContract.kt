/*
 * Defines what the scan page may observe and call: three read-only LiveData outcomes it watches,
 * plus two entry points, one taking raw ad preview JSON and one taking an already parsed activity
 * code.
 */
package com.dz.business.personal.ui.page.qrcode

import androidx.lifecycle.LiveData
import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.personal.ui.page.qrcode.manager.QrcodeChecker
import org.json.JSONObject

interface ScanQrcodeContract {

    /**
     * 邀请码兑换结果
     */
    val inviteCodeResult: LiveData<ExchangeInviteCodeResponse?>

    /**
     * 扫描二维码成功
     */
    val finishFlag: LiveData<Boolean>

    /**
     * 扫码广告预览配置
     */
    fun onAdPreviewQrCode(jsonObject: JSONObject)

    /**
     * 扫描二维码失败
     * false：重新扫码
     * true：退出页面
     */
    val failureFlag: LiveData<Boolean>

    /**
     * 处理识别到的活动二维码
     */
    fun onGetQrCode(qrCodeInfo: QrcodeChecker.QrCodeInfo)
}
