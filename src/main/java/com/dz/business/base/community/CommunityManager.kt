package com.dz.business.base.community

import com.dz.business.base.utils.CommInfoUtil

/** The community feature's state as the web pages and the scan page ask it. */
class CommunityManager private constructor() {

    /** Whether the community pages are on: no configuration item of this build turns them on. */
    fun isEnabled(): Boolean = false

    /** The community uses the app's account. */
    val isLogin: Boolean
        get() = CommInfoUtil.isLogin()

    companion object {
        private val INSTANCE = CommunityManager()

        @JvmStatic
        fun getInstance(): CommunityManager? = INSTANCE
    }
}
