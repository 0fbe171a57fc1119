/*
 * Route intent carrying a group id, position and name; unset values stay 0 or empty.
 */
package com.dz.business.base.music.intent

import com.dz.foundation.router.RouteIntent

class MusicPlayerIntent : RouteIntent() {
    var groupId: Long = 0
    var groupPos: Int = 0
    var groupName: String = ""
}
