package com.dz.platform.player.player

/**
 * Preloading of the videos after the current list position: its settings (cache folder, how much
 * to load of each, how many ahead), the current position, and the videos marked for preloading.
 */
class PreloadPlayer(private val manager: PlayerManager?) {
    var useCache = false
        private set
    var cacheDir: String? = null
        private set
    var preloadSizeKb = 0
        private set
    var preloadCount = 0
        private set
    var enabled = false
        private set
    var position: Int? = null
        private set
    private val preloaded = LinkedHashSet<String>()

    fun init(useCache: Boolean, cacheDir: String?, preloadSizeKb: Int, preloadCount: Int, enabled: Boolean) {
        this.useCache = useCache
        this.cacheDir = cacheDir
        this.preloadSizeKb = preloadSizeKb
        this.preloadCount = preloadCount
        this.enabled = enabled
    }

    fun setPosition(position: Int?) {
        this.position = position
    }

    @Synchronized
    fun removePlayer(vid: String) {
        preloaded.remove(vid)
    }

    @Synchronized
    fun clear() = preloaded.clear()

    fun release() {
        clear()
        enabled = false
    }
}
