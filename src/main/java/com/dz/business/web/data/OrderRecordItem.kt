/*
 * Holds one order record. goldStatus is the only mutable field. refundAmount, award and
 * productName default to null when omitted.
 */
package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

data class OrderRecordItem(
    val orderId: String?,
    val flowPoint: String?,
    var goldStatus: String?,
    val grantReadyTime: String?,
    val payAmount: Int,
    val refundAmount: Int? = null,
    val payTime: String?,
    val refundTime: String?,
    val confirmTime: String?,
    val award: Int? = null,
    val productName: String? = null,
) : BaseBean()
