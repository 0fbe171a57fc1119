/*
 * Casts the value to WelfareLoadStatus and passes it to onEvent; null or other types throw.
 */
package com.dz.business.web.ui.page

import com.dz.business.web.data.WelfareLoadStatus

fun observeWelfareLoadStatus(value: Any?, onEvent: (WelfareLoadStatus) -> Unit) {
    onEvent(value as WelfareLoadStatus)
}
