package com.dz.business.base.data.bean

/** Where a follow came from, sent as followSource ("1" when none is given). */
enum class FollowSourceType(val source: String) {
    ORIGINAL("1")
}
