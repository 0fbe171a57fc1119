package com.dz.platform.ab.inter

import com.dz.platform.ab.bean.AbFetchResult

fun interface AbFetchCallback {
    fun onResult(execute: AbFetchResult?)
}
