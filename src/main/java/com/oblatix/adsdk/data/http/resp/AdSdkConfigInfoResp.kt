/*
 * Extends BaseResp with the SDK configuration reply: config items, two integer flags, app
 * packages, city background images and two prefix strings held as raw text.
 */
package com.oblatix.adsdk.data.http.resp

import androidx.annotation.Keep
import com.oblatix.adsdk.data.model.AdSdkConfigItem
import com.oblatix.adsdk.data.model.BudgetImages
import com.oblatix.adsdk.data.model.PackageName
import com.oblatix.adsdk.http.bean.BaseResp

@Keep
class AdSdkConfigInfoResp : BaseResp() {


    // sdk 初始化配置
    var sdkConfigVoList: List<AdSdkConfigItem>? = null

    /**
     * Both flags stay 0 when the response omits them.
     */
    var adThirdFlag = 0
    var adYsFlag = 0
    var appList: List<PackageName>? = null

    // 广告预算城市背景
    var budgetCacheImgList: List<BudgetImages>? = null

    //ADM/ADF/ADI广告预算前缀
    var replaceInfosStr: String? = null

    //DSP广告预算前缀
    var dpReplaceInfosStr: String? = null


}
