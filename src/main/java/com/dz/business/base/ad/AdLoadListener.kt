/*
 * Signals only success or failure of an ad load, nothing more.
 */
package com.dz.business.base.ad

interface AdLoadListener {
    fun onSuccess()
    fun onFail()
}
