package com.dz.foundation.base.data.kv

/** The foundation's own stored flags: the welfare page's visit, loading and web-engine choice, and the landing time. */
object FoundationKV : KvStore2 {
    override val kvName: String get() = "foundation_kv"

    var welfareTabVisited by kvDelegate("welfareTabVisited", false)
    var landingPageTime by kvDelegate("landingPageTime", 0L)
    var useX5 by kvDelegate("useX5", false)
    var pendingSwitchX5 by kvDelegate("pendingSwitchX5", false)
    var welfarePageLoading by kvDelegate("welfarePageLoading", false)
}
