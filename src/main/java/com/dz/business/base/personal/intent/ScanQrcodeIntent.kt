package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class ScanQrcodeIntent : RouteIntent() {
    /** The scene the scan was opened from. */
    var scene: String? = null
}
