package com.dz.business.base.data.bean

/** A step of the welfare pendant's ring: up to duration minutes played, one round takes perSpeed seconds. */
open class SpeedItem(
    var duration: Int? = null,
    var perSpeed: Int? = null
) : BaseBean()
