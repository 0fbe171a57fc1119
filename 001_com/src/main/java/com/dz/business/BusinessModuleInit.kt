package com.dz.business

import android.app.Application
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.main.MainService
import com.dz.business.flutter.FlutterServiceImpl
import com.dz.business.main.MainServiceImpl
import com.dz.business.splash.SplashModule
import com.dz.business.styles.style1.Style1Module
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.service.ServiceRegistry

/**
 * Creates the LibModules of the business modules in the build, binds the services that no module
 * binds, and adds the route interceptors; once per process, whoever comes first (the app's start
 * or a Flutter page).
 */
object BusinessModuleInit {
    @Volatile
    private var inited = false

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (inited) return
        inited = true
        if (!AppModule.isInitialized()) AppModule.attachBaseContext(application)
        AppModule.register(SplashModule())
        AppModule.register(Style1Module())
        AppModule.startModules()

        ServiceRegistry.registerService(MainService::class.java, MainServiceImpl::class.java)
        ServiceRegistry.registerService(FlutterService::class.java, FlutterServiceImpl::class.java)
    }
}
