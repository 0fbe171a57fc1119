package com.dz.business.bcommon.utils

import android.Manifest
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import com.dz.foundation.base.module.AppModule
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.function.Consumer

/**
 * 截屏、录屏监听：收集期间，媒体库新增的截图发出 Screenshot，
 * Android 15 起有录屏检测权限时，开始录屏发出 ScreenRecording。
 */
object CaptureAndRecordUtils {

    fun captureEventFlow(): Flow<CaptureEvent> = callbackFlow {
        val context = AppModule.getApplication()
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                if (uri != null && isScreenshot(uri)) trySend(CaptureEvent.Screenshot(uri.toString()))
            }
        }
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )
        var recordingCallback: Consumer<Int>? = null
        val windowManager = context.getSystemService(WindowManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
            context.checkSelfPermission(Manifest.permission.DETECT_SCREEN_RECORDING) == PackageManager.PERMISSION_GRANTED
        ) {
            recordingCallback = Consumer<Int> { state ->
                if (state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE) trySend(CaptureEvent.ScreenRecording)
            }
            windowManager.addScreenRecordingCallback(context.mainExecutor, recordingCallback)
        }
        awaitClose {
            context.contentResolver.unregisterContentObserver(observer)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) recordingCallback?.let { windowManager.removeScreenRecordingCallback(it) }
        }
    }

    fun captureEvents(): Flow<CaptureEvent> = captureEventFlow()

    fun captureRecordFlow(): Flow<CaptureEvent> = captureEventFlow()

    /** 按文件名或所在目录判断是不是截图。 */
    private fun isScreenshot(uri: Uri): Boolean {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        return runCatching {
            AppModule.getApplication().contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use false
                val text = (0 until cursor.columnCount).joinToString(" ") { cursor.getString(it) ?: "" }
                text.contains("screenshot", ignoreCase = true) || text.contains("截屏") || text.contains("截图")
            } ?: false
        }.getOrDefault(false)
    }
}
