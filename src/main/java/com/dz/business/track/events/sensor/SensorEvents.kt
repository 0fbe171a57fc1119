package com.dz.business.track.events.sensor

/**
 * Why the player's draw-ad sequence starts over (the user left the ad slot and came back, the app
 * went to the background ...): kept until the next first request of a sequence reports it once.
 */
object SensorEvents {
    private var brushRestart: String? = null

    fun report(reason: String) {
        brushRestart = reason
    }

    /** The reason kept since the last call, or null; it is reported once. */
    fun getBrushRestart(): String? = brushRestart.also { brushRestart = null }
}
