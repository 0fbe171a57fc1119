/*
 * Holds parsed SDK configuration: app packages, two string maps, two prefix strings and city
 * images, all null by default.
 */
package com.oblatix.adsdk.data.model

import androidx.annotation.Keep

@Keep
class AdSdkConfigInfo {
    var appList: List<PackageName>? = null
    var config: Map<String, String>? = null
    var otherConfig: Map<String, String>? = null
    var replaceInfos: String? = null
    var dpReplaceInfos: String? = null
    var budgetCacheImgList: List<BudgetImages>? = null

}
