package com.dz.platform.ad.data

/** The date (yyyy-MM-dd) of the home draw ad count and the number of draw ads shown on it. */
object DrawAdShowRecord {
    var drawAdShowDate: String = ""
    var drawAdShowNum: Int = 0
}
