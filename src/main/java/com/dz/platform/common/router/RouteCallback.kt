package com.dz.platform.common.router

/** A callback handed to a started page through its route intent (see RouteCallbackOwner). */
interface RouteCallback
