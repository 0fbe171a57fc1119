package com.dz.business

import a.RouterInitializer
import android.app.Application
import android.content.Context
import com.dz.foundation.base.utils.LocalActivityMgr
import com.therouter.TheRouter
import com.therouter.setContext

/**
 * The app's start in the main process: TheRouter with the generated tasks, routes and service
 * providers of package `a`, then the business modules ([BusinessModuleInit]).
 */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        // TheRouter's own start-up provider is not declared, so its context is handed in here, and
        // the generated flow tasks join its graph before init schedules them.
        setContext(application)
        // The activity stack that dialogs, routes and the splash read their top activity from.
        LocalActivityMgr.register(application)
        RouterInitializer.addFlowTasks(application, TheRouter.digraph)
        TheRouter.init(application)
        RouterInitializer.addInterceptors()
        RouterInitializer.addRoutes()
        BusinessModuleInit.init(application)
    }

    /**
     * Flow task "initHttpInterceptor": the interceptors that see every response of the app's API
     * (DzNetWorkManager.addInterceptor); the bridge module's is added here when it is in the build.
     */
    @JvmStatic
    fun initHttpInterceptor(context: Context) {
    }
}
