/*
 * Pairs an order record with a callback taking a String on claim.
 */
package com.dz.business.web.ui.page

import com.dz.business.web.data.OrderRecordItem

data class OrderRecordItemVM(
    val item: OrderRecordItem,
    val onClaimClick: (String) -> Unit
)
