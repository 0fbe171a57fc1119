/*
 * Keeps a reward count and two mall host names as mutable, process-wide static fields.
 */
package com.dz.business.base.personal

class MallConfig {
    companion object {
        @JvmStatic
        var rewardCount: Int = 0

        @JvmStatic
        var mallHost: String = "mall.store.example"
        @JvmStatic
        var mallCsHost: String = "mallcs.store.example"
    }
}
