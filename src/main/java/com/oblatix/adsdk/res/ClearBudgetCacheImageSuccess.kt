/*
 * Success callback for clearing budget cached images; ignores its Boolean and only logs.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.ext.adLog

internal val ClearBudgetCacheImageSuccess = { _: Boolean ->
    adLog("OblatixAdResourceLoader, clearBudgetCacheImage success")
}
