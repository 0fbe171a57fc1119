package com.dz.business.web.jsh

import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase

/**
 * JavaScript interface "DeviceInterface" (device information), registered by WebInit; the page's calls reach the
 * component through [webManager].
 */
class DeviceJsInterface : JsInterfaceBase() {
    override fun getInterfaceName(): String = "DeviceInterface"
}
