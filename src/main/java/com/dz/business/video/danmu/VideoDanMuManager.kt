package com.dz.business.video.danmu

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Bullet comments (danmu): the server switch (enabled) and the user's own on/off (open), both
 * kept in this store. No answer or config in the tree carries the switch, so nothing sets it.
 */
object VideoDanMuManager : KvStore2 {
    override fun storeName() = "com.dz.business.video.danmu"

    var danMuSwitch by kvDelegate("danMuSwitch", false)
    var danMuUserOpen by kvDelegate("danMuUserOpen", true)

    fun isDanMuEnabled(): Boolean = danMuSwitch

    fun isDanMuOpen(): Boolean = danMuUserOpen
}
