package com.dz.business.web.jsh

import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase

/**
 * JavaScript interface "AppInterface" (the app's own pages opened in the external web view), registered by WebInit; the page's calls reach the
 * component through [webManager].
 */
class AppJsInterface : JsInterfaceBase() {
    override fun getInterfaceName(): String = "AppInterface"
}
