package com.dz.business.welfare

/**
 * 福利 tab 可见时记一次福利页访问，供高频用户判定（预加载、预热）使用。
 */
object WelfareTabGuide {
    fun onTabVisible() {
        WelfareHighFreqManager.recordPageVisit()
    }
}
