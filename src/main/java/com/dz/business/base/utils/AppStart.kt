package com.dz.business.base.utils

/** How this launch relates to the last one: the first ever, the first after an update, or a later one. */
enum class AppStart {
    FIRST,
    UPDATE,
    SECOND
}
