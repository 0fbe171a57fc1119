package com.dz.business.base.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil

/**
 * Asks the system for runtime permissions. The result comes back through the activity's
 * onRequestPermissionsResult, which hands it to DeviceInfoHelper2.permissionHelper under the
 * request code.
 */
object PermissionHelper {

    interface PermissionCallback {
        /** The permissions were refused before and the system shows no dialog again: the caller explains and sends the user to the settings. */
        fun onCustomApply()

        fun onPermissionGranted()

        fun onPermissionDenied()
    }

    /**
     * @param description why the permissions are needed (logged)
     * @param askedBefore whether the user was asked before; then a refusal the system no longer
     *   asks about goes to onCustomApply instead of a request
     */
    fun requestPermissions(
        activity: Activity,
        description: String,
        requestCode: Int,
        permissions: Array<String>,
        askedBefore: Boolean,
        callback: PermissionCallback?
    ) {
        LogUtil.logDebug("PermissionHelper", "request ${permissions.joinToString()} ($requestCode): $description")
        if (permissions.all { DeviceInfoHelper2.hasPermission(activity, it) }) {
            callback?.onPermissionGranted()
            return
        }
        if (askedBefore && permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            callback?.onCustomApply()
            return
        }
        DeviceInfoHelper2.permissionHelper.addResultListener(requestCode) { _, grantResults ->
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback?.onPermissionGranted()
            } else {
                callback?.onPermissionDenied()
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun requestPermission(
        activity: Activity,
        description: String,
        requestCode: Int,
        permissions: Array<String>,
        askedBefore: Boolean,
        callback: PermissionCallback?
    ) = requestPermissions(activity, description, requestCode, permissions, askedBefore, callback)
}
