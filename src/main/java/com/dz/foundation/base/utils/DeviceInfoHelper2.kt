package com.dz.foundation.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The permissions the app asks for (per system version) and the results of permission requests,
 * handed on from the activities to whoever asked under that request code.
 */
object DeviceInfoHelper2 {
    /** Request results by request code, for the code's listener. */
    class PermissionResults {
        private val listeners = HashMap<Int, (Array<String>, IntArray) -> Unit>()

        @Synchronized
        fun addResultListener(requestCode: Int, listener: (Array<String>, IntArray) -> Unit) {
            listeners[requestCode] = listener
        }

        fun dispatchPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val listener = synchronized(this) { listeners.remove(requestCode) } ?: return
            listener(arrayOf(*permissions), grantResults)
        }

        fun isPermissionGranted(context: Context, permission: String): Boolean = hasPermission(context, permission)
    }

    @JvmStatic
    val permissionHelper = PermissionResults()

    @JvmStatic
    fun dispatchPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        permissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun contactsPermissions(): Array<String> = arrayOf(Manifest.permission.READ_CONTACTS)

    @JvmStatic
    fun getCameraPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    /** Reading pictures: the media permission from Android 13, the storage ones before. */
    @JvmStatic
    fun getStoragePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The permissions asked for when the user saves (collects) a file: the storage ones. */
    @JvmStatic
    fun isCollectPermission(): Array<String> = getStoragePermissions()
}
