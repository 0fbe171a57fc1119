package com.dz.business.web.jsh

import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase

/**
 * JavaScript interface "StorageInterface" (the page's stored values), registered by WebInit; the page's calls reach the
 * component through [webManager].
 */
class StorageJsInterface : JsInterfaceBase() {
    override fun getInterfaceName(): String = "StorageInterface"
}
