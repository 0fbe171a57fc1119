package com.dz.platform.player

/**
 * Player switches and buffer sizes, set from the server's AB configuration at start. Buffer
 * values are in milliseconds.
 */
object PlayerConfig2 {
    @JvmField var PLAYER_OPTIMIZE_SWITCH = false
    @JvmField var PORT_OPTIMIZE_SWITCH = false
    @JvmField var HOME_PAGE_PLAY_OPT_SWITCH = false
    @JvmField var NEXT_PRELOAD_OPEN = false
    @JvmField var OPTIMIZE_FOR_403 = false
    @JvmField var CHAPTER_CONSISTENT_SWITCH = false
    @JvmField var PRE_CREATE_PLAYER = false
    @JvmField var HOME_PLAYER_REUSE_SWITCH = false
    @JvmField var REQUEST_DEBOUNCE_SWITCH = false
    @JvmField var enable1144Request = true

    @JvmField var BUFFER_SWITCH = false
    @JvmField var BUFFER_SIZE = 0
    @JvmField var BUFFER_TYPE = -1
    @JvmField var NEW_BUFFER_OPT = false
    @JvmField var BUFFER_OPT_SWITCH = false
    @JvmField var MIN_SESSION_EPISODES = 5
    @JvmField var MIN_SESSION_DURATION = 5f
    @JvmField var PLAY_THRESHOLD = 0.5f
    @JvmField var MIN_WATCHED_CHAPTER_INDEX = 2
    @JvmField var currentBufferSec = 30000
    @JvmField var nextBufferSec = 3000
    @JvmField var next2BufferSec = 500
    @JvmField var next2BufferTriggerSec = 12000

    @JvmField var LOW_END_DEVICE_OPTIMIZE_SWITCH = false
    @JvmField var LOW_END_DEVICE_THRESHOLD = -1
    @JvmField var FIX_104_2747 = false
    @JvmField var BUFFER_THRESHOLD = 0
    @JvmField var DOWNLOAD_RATIO = 0f
    @JvmField var IDLE_OPT_SWITCH = false
    @JvmField var TENSE_PLAY_SUPPORT = false
    @JvmField var MINI_WINDOW_PLAY = false
    @JvmField var AUTO_RESUME = false
    @JvmField var maxBufferDuration = 3000
    @JvmField var HOME_PLAY_OPT_SWITCH = false
    @JvmField var PRERENDER_DELAY_MS = 6000
    @JvmField var PLAY_TIMER_SWITCH = false
    @JvmField var VVC_PLAYER_PLUGIN_SWITCH = true
    @JvmField var DETAIL_AD_FREE_POSITION_FIX = true

    /** The player kind reported with playback events: the VVC plugin player or the default one. */
    @JvmStatic
    fun playerType(): String = if (VVC_PLAYER_PLUGIN_SWITCH) "vvc" else "default"

    /** The buffer settings as the player reads them. */
    object PlayerState {
        val isPlayerBufferSwitch: Boolean get() = BUFFER_SWITCH
        val playerBuffer: Int get() = BUFFER_SIZE
        val playerBufferType: Int get() = BUFFER_TYPE
        val currentFixedBufferMs: Int get() = currentBufferSec
        val preloadFixedBuffer: Int get() = nextBufferSec
        val fixedBufferMs: Int get() = next2BufferSec
    }
}
