/*
 * Success callback for the budget image list; ignores its Boolean and only logs.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.ext.adLog

internal val BudgetImgListSuccess = { _: Boolean ->
    adLog("OblatixAdResourceLoader, loadBudgetCacheImgList success")
}
