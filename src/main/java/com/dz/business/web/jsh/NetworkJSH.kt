package com.dz.business.web.jsh

import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase

/**
 * JavaScript interface "NetworkInterface" (the page's network requests), registered by WebInit; the page's calls reach the
 * component through [webManager].
 */
class NetworkJSH : JsInterfaceBase() {
    override fun getInterfaceName(): String = "NetworkInterface"
}
