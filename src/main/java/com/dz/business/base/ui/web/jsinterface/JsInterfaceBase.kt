package com.dz.business.base.ui.web.jsinterface

import com.dz.business.base.ui.component.BaseComp

/**
 * A JavaScript interface object added to a web component under [getInterfaceName]; its methods
 * reach the component through [webManager].
 */
abstract class JsInterfaceBase {
    lateinit var webManager: WebManager

    abstract fun getInterfaceName(): String

    /** What an interface knows of the component it is added to. */
    class WebManager(val webViewComp: BaseComp)
}
