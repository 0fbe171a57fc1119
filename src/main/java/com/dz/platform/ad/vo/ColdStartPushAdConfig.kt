package com.dz.platform.ad.vo

import com.dz.platform.ad.data.AdDataConfig

/**
 * The splash ad of a cold start that a push or a shortcut opened: the launch's push type and the slot configured for it.
 */
class ColdStartPushAdConfig(launchSource: String?, shortcutKey: String?) {
    val pushType: String = shortcutKey?.takeIf { it.isNotEmpty() } ?: launchSource.orEmpty()

    val pushSlotId: String = AdDataConfig.pushAdSlotIds[pushType].orEmpty()

    /** A push launch whose type has its own ad slot. */
    val isPushAd: Boolean get() = pushSlotId.isNotEmpty()
}
