/*
 * Saves a base64-encoded image as a JPEG under Pictures/MyApp in shared storage, once the personal
 * module's share dialog has finished its permission step. checkAndSavePhoto passes a permission
 * callback to that dialog, and only the granted branch calls saveImage, showing a success toast
 * when it returns a uri. saveImage decodes the text to a Bitmap. Below Android 10 it writes a file
 * directly; from Android 10 on it writes through a MediaStore entry, returning null for the
 * failures it catches. writeBitmapToUri performs the MediaStore write and reports the result as a
 * boolean.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.intent.PersonalDialogIntent
import com.dz.business.base.utils.PermissionHelper
import com.dz.business.web.R
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@NBSInstrumented
class Base64ImageUtil {
    /**
     * When the personal module service cannot be obtained, the safe call skips the dialog and
     * nothing is saved; the callbacks below run only when that service invokes them.
     */
    fun checkAndSavePhoto(
        activity: Activity,
        context: Context,
        base64String: String,
        fileName: String,
    ) {
        // The dialog and every callback are started on the main dispatcher, so saveImage's
        // decoding and writing also run on the main thread.
        MainScope().launch(Dispatchers.Main) {
            val personalModuleService = PersonalModuleService.HOLDER.getInstance()
            personalModuleService?.showShareDialog(activity, context, base64String, fileName, object : PermissionHelper.PermissionCallback {
                // Opens the personal module's permission dialog and fills in the
                // storage-permission title and description taken from string resources.
                override fun onCustomApply() {
                    val intent: PersonalDialogIntent = PersonalMR.get().permissionDialog()
                    intent.title = activity.getString(R.string.bbase_request_store_permission)
                    intent.content = activity.getString(R.string.bbase_request_store_permission_dec)
                    intent.start()

                }

                override fun onPermissionGranted() {
                    // A null result from saveImage means the success toast is skipped. Of
                    // saveImage's failures, only a bad base64 string shows a failure toast; the
                    // others only log or stay silent.
                    if (saveImage(context, base64String, fileName) != null) {
                        ToastManager.showToast("成功保存到相册")
                    }

                }

                override fun onPermissionDenied() {
                    AppSettings.instance.setBackgroundPlay(true)
                }

            })
        }

    }

    /**
     * 将Base64字符串保存为图片
     *
     * @param context  上下文，用于获取ContentResolver和文件存储路径
     * @param base64String  Base64编码的图片数据
     * @param fileName 保存的文件名
     * @return 如果保存成功，返回文件的Uri；否则返回null
     */
    fun saveImage(context: Context, base64String: String, fileName: String): Uri? {
        // Invalid base64 makes decode throw IllegalArgumentException. That is the only input error
        // here that leads to a toast.
        val decodedBytes = try {
            Base64.decode(base64String, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            LogUtil.d("Base64ImageUtil","Base64 解码失败")
            ToastManager.showToast("保存失败，请稍后重试")
            return null
        }

        // 将解码后的字节数组转换为Bitmap对象
        val inputStream = ByteArrayInputStream(decodedBytes)
        // decodeStream returns null for bytes that are not a decodable image, and the method then
        // returns null without logging.
        val bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream) ?: return null

        // The extension is always .jpg, because every bitmap is re-encoded as JPEG at quality 100.
        // For example, fileName "poster" becomes "poster.jpg" even if the base64 data held a PNG.
        val fullFileName = "$fileName.jpg"
        // Releases below API 29 (Q) write into the public Pictures directory directly, while Q and
        // later go through MediaStore.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 10以下版本：直接使用文件路径保存
            val directory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyApp"
            )
            // An existing directory is reused. mkdirs returning false is treated as a permission
            // failure and ends the save with null.
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    LogUtil.d("Base64ImageUtil","权限问题：Failed to create directory: ${directory.absolutePath}")
                    return null
                }
            }

            // A file that already has this name is overwritten, because FileOutputStream truncates
            // it on open.
            val file = File(directory, fullFileName)
            return try {
                FileOutputStream(file).use { fos ->
                    // 将Bitmap压缩为JPEG格式并写入文件
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                Uri.fromFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            // Android 10及以上版本：使用MediaStore保存
            val contentValues = ContentValues().apply {
                // This RELATIVE_PATH matches the File path used below Android 10, so both branches
                // save into the same Pictures/MyApp folder.
                put(MediaStore.Images.Media.DISPLAY_NAME, fullFileName) // 设置文件名
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") // 设置文件类型
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/MyApp") // 设置相对路径
            }

            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // insert can throw as well as return null. Any Throwable is caught and treated like a
            // null uri.
            val uri = try {
                context.contentResolver.insert(collection, contentValues)
            }catch (e : Throwable){
                e.printStackTrace()
                null
            }
            if (uri == null) {
                LogUtil.d("Base64ImageUtil","权限问题：Failed to insert image into MediaStore")
                return null
            }
            // The inserted entry is removed again when the bitmap cannot be written, so the uri
            // is returned only after a successful write.
            val saved = try {
                writeBitmapToUri(context, bitmap, uri)
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
            if (!saved) {
                context.contentResolver.delete(uri, null, null)
                return null
            }
            return uri
        }
    }

    /**
     * 将Bitmap保存到指定的Uri中
     *
     * @param context  上下文，用于获取ContentResolver
     * @param bitmap   要保存的Bitmap对象
     * @param uri      文件的Uri
     */
    fun saveBitmapToUri(context: Context, bitmap: Bitmap, uri: Uri) {
        // The success flag is dropped, so callers get no signal when compression fails. An
        // exception thrown while opening the stream is not caught here and reaches the caller.
        writeBitmapToUri(context, bitmap, uri)
    }

    private fun writeBitmapToUri(context: Context, bitmap: Bitmap, uri: Uri): Boolean {
        // openOutputStream may return null, and the elvis at the end then turns that into false.
        val outputStream: OutputStream? = context.contentResolver.openOutputStream(uri)
        // use closes the stream even when compress throws, and the result is true only when
        // compress reports success.
        return outputStream?.use { stream ->
            // 将Bitmap压缩为JPEG格式并写入输出流
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                LogUtil.d("Base64ImageUtil","权限问题：Failed to compress and save image")
                false
            } else {
                true
            }
        } ?: false
    }

}
