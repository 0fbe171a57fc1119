/*
 * Holds rebate settings for mall ad orders: rebate rate, gold exchange ratio and gold name.
 */
package com.lanvivio.base.data.loadparam

data class EcMallOrderRebateParams(
    /** ### 媒体侧返佣比例。默认：0 */
    val mediaRebateRate: Int = 0,

    /** ### 金币兑换比例。默认：0 */
    val goldCashRatio: Int = 0,

    /** ### 金币名称。 */
    val goldName: String = ""
)
