package com.dz.business.base

/** State the business pages set for the requests: the free-flow flag goes out as header "freeflow". */
object BusinessState {
    fun setFreeFlow(value: Int) {
        HotWordCache.hotWordsMax = value
    }
}
