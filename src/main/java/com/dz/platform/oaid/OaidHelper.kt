package com.dz.platform.oaid

import com.dz.foundation.base.module.AppModule

/**
 * The certificate the device-identifier (OAID) service asks for: read once from the app's assets,
 * file "<package name>.cert.pem". Null when the app ships none.
 */
object OaidHelper {
    @Volatile
    var cert: String? = null
        private set

    @JvmStatic
    fun initOaidCert() {
        if (cert != null || !AppModule.isInitialized()) return
        val app = AppModule.getApplication()
        cert = try {
            app.assets.open(app.packageName + ".cert.pem").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
