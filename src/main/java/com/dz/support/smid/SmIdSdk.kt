/*
 * Forwards three calls to the cn.shuzilm Main class, each passing the Application from AppSupport.
 * The two query methods hand the returned id to the caller's callback, and initSdk registers the
 * key and sets three config flags.
 */
package com.dz.support.smid

import cn.shuzilm.core.Main
import com.dz.support.AppSupport
import com.dz.support.internal.AppLogger

class SmIdSdk {
    companion object {

        fun fetchOaid(onGetOaid: (String) -> Unit) {
            Main.getOpenAnmsID(AppSupport.getApplication()) { oaid ->
                onGetOaid(oaid)
            }

        }

        fun querySmId(sID: String, optMsg: String, initOaid: Boolean, onGetSmId: (String) -> Unit) {
            Main.getQueryID(AppSupport.getApplication(), sID, optMsg, initOaid) { id ->
                onGetSmId(id)
                AppLogger.log("SmSdk", "getQueryID id:$id")
            }
        }

        /**
         * Any Throwable from init or setConfig is caught, printed and logged, so a failed setup
         * does not reach the caller.
         */
        fun initSdk(smKey: String) {
            try {
                Main.init(AppSupport.getApplication(), smKey)
                Main.setConfig("imei", "1")
                Main.setConfig("pkglist", "1")
                Main.setConfig("location", "1")
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.log("SmSdk", "getQueryID id error:${e.message}")
            }
        }
    }
}
