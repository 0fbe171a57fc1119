package com.dz.business.flutter

import com.dz.business.base.flutter.FlutterService
import com.idlefish.flutterboost.FlutterBoost

/** Sends the app's events to the Flutter pages. */
class FlutterServiceImpl : FlutterService {
    override fun sendEvent(event: String, params: Map<String, Any>) {
        FlutterBoost.g().sendEventToFlutter(event, params)
    }
}
