package com.dz.business.web.jsh

import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase

/**
 * JavaScript interface "ShareInterface" (sharing), registered by WebInit; the page's calls reach the
 * component through [webManager].
 */
class ShareJsInterface : JsInterfaceBase() {
    override fun getInterfaceName(): String = "ShareInterface"
}
