package com.dz.foundation.base.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.dz.foundation.base.module.AppModule
import java.io.File
import java.util.Locale

/** The app's cache files: their directories, sharing them through the app's FileProvider, copying in and deleting. */
object CacheFileUtil {
    @JvmStatic
    val instance: CacheFileUtil get() = this

    /** Formats byte counts for the storage hints. */
    @JvmStatic
    val uriProvider: SizeFormatter get() = SizeFormatter

    object SizeFormatter {
        fun formatSize(bytes: Long): String {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            var size = bytes.coerceAtLeast(0L).toDouble()
            var unit = 0
            while (size >= 1024 && unit < units.lastIndex) {
                size /= 1024
                unit++
            }
            return if (unit == 0) "${bytes.coerceAtLeast(0L)}B" else String.format(Locale.US, "%.1f%s", size, units[unit])
        }
    }

    /** The app's cache directory, ending with a separator. */
    @JvmStatic
    fun cacheDirPath(): String {
        val context = AppModule.getApplication()
        val dir = context.externalCacheDir ?: context.cacheDir
        return dir.absolutePath + File.separator
    }

    @JvmStatic
    fun getCachePath(): String = cacheDirPath()

    fun getDownloadCacheDir(): File = File(cacheDirPath(), "download").apply { mkdirs() }

    /** A content:// uri for the file, through the provider declared as "<package>.fileprovider". */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /** Deletes the file, or the directory with all it holds. */
    fun deleteFile(file: File?): Boolean = file != null && file.deleteRecursively()

    /** Deletes everything in directory except the entries named keep and alsoKeep. */
    @JvmStatic
    fun removeStaleFiles(directory: File, keep: String?, alsoKeep: String?) {
        directory.listFiles()?.forEach {
            if (it.name != keep && it.name != alsoKeep) it.deleteRecursively()
        }
    }

    /** Copies the document behind uri into toDirectory under its display name; returns the copy or null. */
    @JvmStatic
    fun copyFileFromUri(context: Context, uri: Uri, toDirectory: String): File? {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: return null
        val target = File(toDirectory, name.substringAfterLast('/'))
        target.parentFile?.mkdirs()
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
                target
            }
        } catch (e: java.io.IOException) {
            null
        }
    }
}
