/*
 * Casts the value to DynamicViewEvent and passes it on; null or other types throw.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.livedata.DynamicViewEvent

fun observeDynamicViewEvent(value: Any?, onEvent: (DynamicViewEvent) -> Unit) {
    onEvent(value as DynamicViewEvent)
}
