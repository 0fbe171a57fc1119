package com.dz.business.base.theatre

/**
 * What the theatre page is handed for its next load: the attributed drama (ocpc) to put first,
 * whether the load counts as a forced refresh at launch, and a channel to open (each used once).
 */
object TheatreConfig {
    private var ocpcBookId: String? = null
    private var forceLaunchRefresh = false

    fun getOcpcBookId(): String? = ocpcBookId

    fun setOcpcBookId(bookId: String?) {
        ocpcBookId = bookId
    }

    fun isForceLaunchRefresh(): Boolean = forceLaunchRefresh

    fun setForceLaunchRefresh(force: Boolean) {
        forceLaunchRefresh = force
    }

    /** The channel a route asked the theatre to open, by name. */
    val intentSetter = IntentSetter()

    class IntentSetter {
        var channelName: String? = null
    }
}
