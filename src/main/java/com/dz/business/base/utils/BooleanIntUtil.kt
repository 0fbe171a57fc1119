/*
 * Maps Int and Boolean both ways, with only 1 counting as true.
 */
package com.dz.business.base.utils

fun Int.toBoolean(): Boolean {
    return this == 1
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
