package com.dz.business.base.data.bean

/** A book's audio as the play button shows it: which book, whether it plays, and the voice. */
data class AudioBean(
    var id: String? = null,
    var isPlaying: Boolean = false,
    var voiceName: String? = null
) : BaseBean()
