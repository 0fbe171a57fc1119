package com.dz.support

/**
 * Work a caller wants done before the support layer's default start (see AppSupport.initWithCallback).
 */
fun interface DownloadTaskInfo {
    fun prepare()
}
