/*
 * Creates a logs folder under public Downloads if it is missing, then opens the system folder
 * picker with request code 80, so the activity's result handler must match that code.
 */
package com.dz.business.personal.ui.page

import android.content.Intent
import android.os.Environment
import java.io.File

internal fun DeveloperActivity.launchLogsTreePicker() {
    val logDirectory =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "logs")
    if (!logDirectory.exists()) {
        logDirectory.mkdirs()
    }
    val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
    startActivityForResult(intent, 80)
}
