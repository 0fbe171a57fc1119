package com.dz.business.base.home

/** What the home page needs to know of the main page's tabs: whether the watching tab is shown (main sets it). */
class HomeModule private constructor() {
    var tabVisible: Boolean = false

    companion object {
        private val module = HomeModule()

        fun get(): HomeModule? = module
    }
}
