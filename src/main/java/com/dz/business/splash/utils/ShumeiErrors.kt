package com.dz.business.splash.utils

/** The text tracked with a Shumei device-id error code. */
internal fun describeError(error: Int): String = "数美错误码$error"
