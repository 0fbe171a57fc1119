/*
 * Bridges a WebView file-input request to the system pickers and the camera, then answers the
 * WebView with the chosen Uris. openChooser stores the WebView callback, builds a picker, camera
 * or combined chooser intent and hands it to a permission request. When permission is granted, the
 * intent is posted on intentLiveData for the host to launch. The host's activity result then comes
 * back through onFileChooserResult. uploadCallback and cameraFile link the request to that result,
 * so createCameraIntent has to run before a camera result arrives.
 */
package com.dz.business.web.delegates

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateFormat
import android.webkit.ValueCallback
import com.dz.business.base.community.CommunityManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.delegate.BaseDelegateVM
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.intent.PersonalDialogIntent
import com.dz.business.base.utils.PermissionHelper
import com.dz.business.web.R
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil
import java.io.File
import java.util.Calendar
import java.util.Locale

class FileChooserVM : BaseDelegateVM() {

    companion object {
        private const val TAG = "FileChooserVM"
    }

    /**
     * Pending WebView callback; it is answered at most once and then set to null, either by
     * sendEmptyResult or by onFileChooserResult.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * File that the last camera intent was told to write to, read by onFileChooserResult when the
     * result carries no Uri.
     */
    private var cameraFile: File? = null

    /**
     * Intent to launch after a granted permission; null is posted only after the callback has
     * already been answered with an empty array.
     */
    val intentLiveData = CommLiveData<Intent?>()

    fun openChooser(
        activity: Activity,
        filePath: String,
        mode: Int,
        acceptTypes: String,
        openFileIntent: Intent,
        filePathCallback: ValueCallback<Array<Uri>>
    ) {
        // Replaces any earlier callback without answering it.
        uploadCallback = filePathCallback
        // applyAcceptType changes openFileIntent in place, so this log call already sets its
        // category and type; the later calls set the same values again.
        LogUtil.logInfo(
            TAG,
            "mode = " + mode + " acceptTypes = " + acceptTypes + " intent = " + applyAcceptType(
                openFileIntent,
                acceptTypes
            )
        )

        if (mode == 1) {

            val newIntent: Intent = applyAcceptType(openFileIntent, acceptTypes)
            // Prefix match here, unlike the exact match below: "image/png" gets the combined
            // chooser in mode 1 but the plain file picker in other modes.
            if (acceptTypes.startsWith("image")) {
                val cameraIntent = createCameraIntent(activity, filePath)
                // The picker is the main target and the camera an extra initial entry; a camera
                // pick returns no data Uri, so the result falls back to cameraFile.
                val finalDialogIntent = Intent(Intent.ACTION_CHOOSER)
                finalDialogIntent.putExtra(Intent.EXTRA_INTENT, newIntent)
                finalDialogIntent.putExtra(Intent.EXTRA_TITLE, "选择操作")
                finalDialogIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf<Parcelable>(cameraIntent)
                )
                showCameraDialog(activity, finalDialogIntent)
            } else {
                //指定类型
                showFileChooserDialog(activity, openFileIntent, acceptTypes)
            }
        } else {
            // Exact comparison, so "image/jpeg" or an empty type goes to the file picker instead.
            if (acceptTypes == "image/*") {
                //拍照
                showCameraDialog(activity, createCameraIntent(activity, filePath))
            } else {
                showFileChooserDialog(activity, openFileIntent, acceptTypes)
            }
        }
    }

    /**
     * Does nothing when no callback is pending, so a second call after any answer has no effect.
     */
    fun sendEmptyResult() {
        uploadCallback?.let {
            it.onReceiveValue(arrayOf())
            uploadCallback = null
        }
    }

    /**
     * Also sets cameraFile as a side effect, replacing the file from any earlier call.
     */
    fun createCameraIntent(activity: Activity, filePath: String): Intent {
        val imageCapture = Intent()
        imageCapture.action = MediaStore.ACTION_IMAGE_CAPTURE
        imageCapture.addCategory(Intent.CATEGORY_DEFAULT)
        // Named from the current time to the second, e.g. IMG_yyyyMMdd_HHmmss.jpg; two calls in
        // the same second produce the same file name.
        val imageFileName = "IMG_" + DateFormat.format(
            "yyyyMMdd_HHmmss",
            Calendar.getInstance(Locale.CHINA)
        ) + ".jpg"
        cameraFile = File(filePath, imageFileName)
        imageCapture.putExtra(
            MediaStore.EXTRA_OUTPUT,
            CacheFileUtil.getUriForFile(activity, cameraFile!!)
        )
        return imageCapture
    }

    /**
     * Shows the picker alone, with no camera entry, once storage permission is granted.
     */
    fun showFileChooserDialog(activity: Activity, intent: Intent, acceptTypes: String) {
        val newIntent: Intent = applyAcceptType(intent, acceptTypes)
        // 创建文件 chooser Intent
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, newIntent)
        }

        // 检查存储权限
        PermissionHelper
            .requestPermissions(
                activity,
                "用于上传图片等",
                5,
                DeviceInfoHelper2.getStoragePermissions(),
                AppSettings.isExperimentOn,
                object : PermissionHelper.PermissionCallback {
                    override fun onPermissionGranted() {
                        intentLiveData.setValue(chooserIntent)
                    }

                    // On denial the callback is answered empty before null is posted, so the
                    // WebView is not left waiting.
                    override fun onPermissionDenied() {
                        val permissionDialog: PersonalDialogIntent =
                            PersonalMR.getInstance()
                                .permissionDialog()
                        permissionDialog.title =
                            activity.getString(R.string.bbase_request_store_permission)
                        permissionDialog.content =
                            activity.getString(
                                R.string.bbase_request_store_permission_dec
                            )
                        permissionDialog.start()
                        sendEmptyResult()
                        intentLiveData.setValue(null)
                    }

                    override fun onCustomApply() {
                        AppSettings.backgroundPlay = true
                        sendEmptyResult()
                        intentLiveData.setValue(null)
                    }
                }
            )
    }

    fun applyAcceptType(intent: Intent, acceptTypes: String): Intent {
        return intent.apply {
            addCategory(Intent.CATEGORY_OPENABLE)

            if (TextUtils.isEmpty(acceptTypes)) {
                type = "*/*"
            } else {
                type = acceptTypes
            }
        }
    }

    /**
     * The intent here is either a bare capture intent or the combined chooser from openChooser;
     * both wait on camera permission.
     */
    fun showCameraDialog(activity: Activity, intent: Intent) {
        val permissions: Array<String> = DeviceInfoHelper2
            .getCameraPermissions()
        val isCommunityWeb = AppSettings.autoProbeWebViewHealthAfterCreate
                || PersonalModuleService.getInstance()?.isEnabled() == true
                || CommunityManager.getInstance()?.isEnabled() == true
        // 检查相机权限
        PermissionHelper
            .requestPermissions(
                activity,
                "用于拍照上传图片等",
                3,
                permissions,
                isCommunityWeb,
                object : PermissionHelper.PermissionCallback {
                    override fun onPermissionGranted() {
                        intentLiveData.setValue(intent)
                    }

                    // Same answer-then-post-null order as the storage denial above.
                    override fun onPermissionDenied() {
                        val permissionDialog: PersonalDialogIntent =
                            PersonalMR.getInstance()
                                .permissionDialog()
                        permissionDialog.title =
                            activity.getString(R.string.bbase_allow_camera_permissions)
                        permissionDialog.content =
                            activity.getString(
                                R.string.bbase_allow_camera_permissions_dec
                            )
                        permissionDialog.start()
                        sendEmptyResult()
                        intentLiveData.setValue(null)
                    }

                    override fun onCustomApply() {
                        AppSettings.setKey160(true)
                        sendEmptyResult()
                        intentLiveData.setValue(null)
                    }
                }
            )
    }

    /**
     * A data Uri from the picker takes priority, then the clip data Uris of a multiple selection.
     * Next comes the remembered camera file, and with
     * neither the result is an empty array. Any result other than OK, including cancel, answers
     * empty.
     */
    fun onFileChooserResult(activity: Activity, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            uploadCallback?.let {
                val dataUri = data?.data
                val clipData = data?.clipData
                val file = cameraFile
                // Checked in order: e.g. a picker result with a data Uri wins even when cameraFile
                // is set, and cameraFile is then kept.
                if (dataUri != null) {
                    it.onReceiveValue(arrayOf(dataUri))
                } else if (clipData != null && clipData.itemCount > 0) {
                    // Items without a Uri are dropped, e.g. three clip items with one null Uri
                    // yield an array of two.
                    it.onReceiveValue(
                        (0 until clipData.itemCount).mapNotNull { i -> clipData.getItemAt(i).uri }
                            .toTypedArray()
                    )
                } else if (file == null) {
                    it.onReceiveValue(emptyArray())
                } else {
                    it.onReceiveValue(arrayOf(CacheFileUtil.getUriForFile(activity, file)))
                    // Cleared only after it is delivered; the other branches leave it in place.
                    cameraFile = null // 清空文件引用
                }
                // Cleared in every OK branch, so a later sendEmptyResult does nothing.
                uploadCallback = null
            }
        } else {
            sendEmptyResult()
        }
    }
}
