package com.dz.business.base.vm

import android.os.Bundle
import com.dz.business.base.livedata.CommLiveData
import com.dz.foundation.router.RouteIntent

/**
 * The view model of a page: it holds the page's route intent, its arguments, and the status
 * live data that the page's status component observes.
 */
open class PageVM<RI : RouteIntent> : BaseVM() {
    private var routeIntentHeld: RI? = null
    private var argumentsHeld: Bundle? = null

    /** The page's route intent and arguments, also read as properties. */
    @get:JvmName("routeIntentValue")
    val routeIntent: RI?
        get() = routeIntentHeld

    @get:JvmName("argumentsValue")
    val arguments: Bundle?
        get() = argumentsHeld
    private val statusLiveData = CommLiveData<PageStatus>()

    @get:JvmName("statusPosterValue")
    val statusPoster: StatusPoster by lazy { StatusPoster(statusLiveData) }

    fun getStatusPoster(): StatusPoster = statusPoster

    fun statusPoster(): StatusPoster = statusPoster

    fun getStatusLiveData(): CommLiveData<PageStatus> = statusLiveData

    @Suppress("UNCHECKED_CAST")
    fun setRouteIntent(intent: RouteIntent?) {
        routeIntentHeld = intent as? RI
    }

    fun getRouteIntent(): RI? = routeIntentHeld

    /** The page hands the view model its route intent; a view model reads its own fields from it here. */
    open fun initRouteIntent(routeIntent: RouteIntent) {
        setRouteIntent(routeIntent)
    }

    /** The route intent under the name some view models read. */
    val intent: RI?
        get() = routeIntentHeld

    fun setArguments(arguments: Bundle?) {
        this.argumentsHeld = arguments
    }

    fun getArguments(): Bundle? = argumentsHeld

    /**
     * Called by the page once its binding is attached and the status observer is bound.
     */
    open fun onViewLoaded() {}
}
