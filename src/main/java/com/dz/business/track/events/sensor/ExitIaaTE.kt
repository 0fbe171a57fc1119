/*
 * Records an exit event with message, entry point, reward and unlock details. Each setter writes
 * one key and returns the event.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

class ExitIaaTE : TrackEvent() {
    fun setMessage(value: String?): ExitIaaTE = put("message", value)

    fun setPlayEnterFrom(value: String?): ExitIaaTE = put("PlayEnterFrom", value)

    fun setReward(value: String?): ExitIaaTE = put("reward", value)

    fun setUnlockEpisode(value: Int?): ExitIaaTE = put("UnlockEpisode", value)

    /**
     * The only setter here that requires a non-null value.
     */
    fun setUnlockStatus(value: Int): ExitIaaTE = put("UnlockStatus", value)

}
