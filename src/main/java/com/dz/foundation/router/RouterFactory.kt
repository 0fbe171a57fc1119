package com.dz.foundation.router

/** Makes the implementation of a module router interface. */
object RouterFactory {
    @JvmStatic
    fun <T : IModuleRouter> create(routerClass: Class<T>): T = Router.getInstance().createModuleRouter(routerClass)
}
