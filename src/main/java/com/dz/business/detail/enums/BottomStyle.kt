package com.dz.business.detail.enums

/**
 * What the detail page's bottom bar holds: the plain bar or the drama (episode list) entry.
 */
enum class BottomStyle {
    NORMAL,
    DRAMA
}
