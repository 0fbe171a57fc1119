package com.dz.business.base.main

/** Gives the main module's state to the modules below it (home tells it the selected home channel). */
object MainProvider {
    fun getLibMain(): MainState? = MainState
}
