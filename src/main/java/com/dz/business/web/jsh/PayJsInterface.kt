package com.dz.business.web.jsh

import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase

/**
 * JavaScript interface "PayInterface" (payments), registered by WebInit; the page's calls reach the
 * component through [webManager].
 */
class PayJsInterface : JsInterfaceBase() {
    override fun getInterfaceName(): String = "PayInterface"
}
