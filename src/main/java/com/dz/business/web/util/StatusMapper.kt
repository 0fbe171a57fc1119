/*
 * Maps status 2 to 1; every other status gives null.
 */
package com.dz.business.web.util

object StatusMapper {
    fun toStatusValue(status: Int): Int? = when (status) {
        2 -> 1
        else -> null
    }
}
