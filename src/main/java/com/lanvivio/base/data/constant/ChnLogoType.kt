package com.lanvivio.base.data.constant

/**
 * 渠道角标的展示方式
 */
enum class ChnLogoType {
    ONLY_LOGO,
    LOGO_AND_TEXT,
}
