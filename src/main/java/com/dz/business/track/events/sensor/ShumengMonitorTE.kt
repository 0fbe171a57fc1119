package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** The device-id SDK's counters, each sent under the name of the setting it is read from. */
class ShumengMonitorTE : ReadingTE() {
    fun setEntryKey342(value: Long) = put("entryKey342", value)

    fun setEntryKey345(value: Long) = put("entryKey345", value)

    fun setEntryKey343(value: Long) = put("entryKey343", value)
}
