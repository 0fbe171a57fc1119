package com.dz.business.base.ui.web.jsinterface

/** The page interface every web page gets ("PageInterface"). */
class PageJsInterface : JsInterfaceBase() {
    override fun getInterfaceName(): String = "PageInterface"
}
