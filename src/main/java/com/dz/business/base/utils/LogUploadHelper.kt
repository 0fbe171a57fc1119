package com.dz.business.base.utils

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil

/**
 * The log upload the server turns on by its "LogUpload_Android" switch (HmAbUtil stores it in
 * KvConfig). The app's logs go to logcat only and keep no files, so there is nothing to send:
 * with the switch on, it notes the limits it was given.
 */
object LogUploadHelper {
    @JvmStatic
    fun upload() {
        if (!KvConfig.logUploadSwitch) return
        LogUtil.logDebug(
            "log_upload",
            "upload: no log files kept (maxFiles=${KvConfig.logMaxFiles}, interval=${KvConfig.logAutoUploadInterval})"
        )
    }
}
