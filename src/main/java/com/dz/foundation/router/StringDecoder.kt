package com.dz.foundation.router

/**
 * Route registration for modules: binds a module router's intent to the page class it opens.
 */
object StringDecoder {
    @JvmStatic
    fun register(intent: RouteIntent?, target: Class<*>) = Router.register(intent, target)
}
