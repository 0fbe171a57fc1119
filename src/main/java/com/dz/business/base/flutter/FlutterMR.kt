/*
 * Declares one route keyed "flutterContainer" for the router framework; the module router is
 * created once when the companion loads, and router always returns that same instance for callers
 * to request the RouteIntent.
 */
package com.dz.business.base.flutter

import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface FlutterMR : IModuleRouter {

    companion object {

        const val FLUTTER_CONTAINER: String = "flutterContainer"
        private val flutterMR: FlutterMR =
            Router.getInstance().createModuleRouter(FlutterMR::class.java)

        val router: FlutterMR
            get() {
                return flutterMR
            }

    }

    @RouteAnnotation(FLUTTER_CONTAINER)
    fun flutterContainer(): RouteIntent?
}
