package com.dz.platform.common.ui.font

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule

/**
 * The text size mode the user chose: 0 standard (as the system), 1 large, 2 extra large.
 */
object FontStyleManager {
    @JvmStatic val instance: FontStyleManager get() = this

    @JvmStatic fun getUiStyleMode(): Int = KvConfig.uiStyleMode
    @JvmStatic fun getStyleMode(): Int = getUiStyleMode()
    @JvmStatic fun getFontStyle(): Int = getUiStyleMode()
    @JvmStatic fun currentStyle(): Int = getUiStyleMode()
    @JvmStatic fun currentStyleMode(): Int = getUiStyleMode()
    @JvmStatic fun currentMode(): Int = getUiStyleMode()
    @JvmStatic fun fontStyle(): Int = getUiStyleMode()

    @JvmStatic fun isSystem(): Boolean = getUiStyleMode() == 0
    @JvmStatic fun isCompactMode(): Boolean = isSystem()
    @JvmStatic fun isLargeMode(): Boolean = getUiStyleMode() == 1
    @JvmStatic fun isLargerStyle(): Boolean = isLargeMode()
    @JvmStatic fun isMediumFont(): Boolean = isLargeMode()
    @JvmStatic fun isMediumMode(): Boolean = isLargeMode()
    @JvmStatic fun isLargeFont(): Boolean = isLargeMode()
    @JvmStatic fun isLarge(): Boolean = isLargeMode()
    @JvmStatic fun isExtraLargeMode(): Boolean = getUiStyleMode() == 2
    @JvmStatic fun isExtraLargeFont(): Boolean = isExtraLargeMode()
    @JvmStatic fun isBiggestStyle(): Boolean = isExtraLargeMode()
    @JvmStatic fun fontBig(): Boolean = isExtraLargeMode()

    @get:JvmName("isLargeValue")
    val isLarge: Boolean get() = isLargeMode()

    @get:JvmName("isBiggestValue")
    val isBiggest: Boolean get() = isExtraLargeMode()

    /** Large or extra large. */
    val isBigFont: Boolean get() = getUiStyleMode() > 0

    /** The mode as the settings page names it. */
    @JvmStatic fun getFontSizeDesc(): String = when (getUiStyleMode()) {
        1 -> "超大号"
        2 -> "特大号"
        else -> "正常"
    }

    @JvmStatic fun fontSizeDesc(): String = getFontSizeDesc()

    /** The system's font scale (1 is normal). */
    @JvmStatic fun systemFontSize(): Float = AppModule.getResources().configuration.fontScale
}
