/*
 * Translates integer ad-type and loss-reason values into fixed string codes, each mapping with a
 * catch-all result for values not listed.
 */
package com.oblatix.adsdk.constant

object PtgAdConstans {

    /**
     * 按广告类型映射竞胜方ID，未知类型返回"-1"
     */
    fun getWinAdnId(adType: Int): String = when(adType) {
        20 -> "101"
        6-> "102"
        1-> "903"
        33 -> "104"
        163 -> "902"
        50 -> "103"

        else -> "-1"
    }

    /**
     * 竞败原因映射为竞败码
     */
    fun getLossCode(reason: Int): String {
        when (reason) {
            1 -> {
                return "1002"
            }
            2 -> {
                return "1003"
            }
            3 -> {
                return "1004"
            }
            else -> {
                // Every reason except 1, 2 and 3, including 0 and negatives, maps here.
                return "1005"
            }
        }
    }

}
