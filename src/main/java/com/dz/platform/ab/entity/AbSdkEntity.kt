package com.dz.platform.ab.entity

/**
 * One stored config: its key, the config as JSON, the tag of its set, when it was saved and its
 * poll interval.
 */
class AbSdkEntity(val keyId: String) {
    var id: String = ""
    var data: String? = null
    var tag: String? = null
    var saveTime: Long = 0L
    var pollTime: Int = 0
}
