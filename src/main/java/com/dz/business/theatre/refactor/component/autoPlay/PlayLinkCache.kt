/*
 * Keeps play links in a process-wide map of keys to sets. Adding under an existing key merges into
 * its set, so equal links are stored once. Removing a key drops all of its links.
 */
package com.dz.business.theatre.refactor.component.autoPlay

import com.dz.business.theatre.refactor.network.bean.PlayLinkVO

object PlayLinkCache {

    private val cache = mutableMapOf<String, MutableSet<PlayLinkVO>>()


    fun addPlayLinks(videoCoverCacheKey: String, videoData: MutableList<PlayLinkVO>) {
        cache.getOrPut(videoCoverCacheKey) { mutableSetOf() }.addAll(videoData)
    }

    fun removePlayLinks(channelGroupId: String) {
        cache.remove(channelGroupId)
    }

    fun clear() {
        cache.clear()
    }

    fun getPlayLinks(videoCoverCacheKey: String): MutableSet<PlayLinkVO>? {
        return cache[videoCoverCacheKey]
    }
}
