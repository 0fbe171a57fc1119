/*
 * An exit-attempt event with no properties of its own beyond TrackEvent.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent

class AttemptToExitTE: TrackEvent() {

    companion object
}
