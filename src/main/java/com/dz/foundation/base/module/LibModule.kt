package com.dz.foundation.base.module

/**
 * A feature module. onCreate registers its services, routes and interceptors; modules with a
 * higher priority are created first by [AppModule.startModules].
 */
abstract class LibModule {
    open fun getPriority(): Int = 1

    abstract fun onCreate()
}
