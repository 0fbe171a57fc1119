/*
 * Two song list kinds, each paired with a fixed string value.
 */
package com.dz.business.base.music.intent

enum class SongsListType(val value: String) {
    PLAYLIST("playList"),
    RANK_LIST("rankList")
}
