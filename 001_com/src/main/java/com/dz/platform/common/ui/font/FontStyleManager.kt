package com.dz.platform.common.ui.font

import com.dz.foundation.base.data.kv.KvConfig

/**
 * The text size mode the user chose: 0 standard (as the system), 1 large, 2 extra large.
 */
object FontStyleManager {
    @JvmStatic fun getUiStyleMode(): Int = KvConfig.uiStyleMode

    @JvmStatic fun isSystem(): Boolean = getUiStyleMode() == 0
    @JvmStatic fun isLargeMode(): Boolean = getUiStyleMode() == 1
    @JvmStatic fun isLargerStyle(): Boolean = isLargeMode()
    @JvmStatic fun isMediumFont(): Boolean = isLargeMode()
    @JvmStatic fun isMediumMode(): Boolean = isLargeMode()
    @JvmStatic fun isExtraLargeMode(): Boolean = getUiStyleMode() == 2
    @JvmStatic fun isLargeFont(): Boolean = isExtraLargeMode()

    /** Large or extra large. */
    val isBigFont: Boolean get() = getUiStyleMode() > 0
}
