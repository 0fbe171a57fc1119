/*
 * Passes the component and a source value to TaskUtils.sendPageShow.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.component.BaseComp

/**
 * <p>邀请码action发送
 * 
 */
fun BaseComp.sendPageShowAction(source:Int) {
    TaskUtils.sendPageShow(this, source)
}
