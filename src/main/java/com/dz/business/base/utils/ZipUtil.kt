package com.dz.business.base.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/** Unpacks downloaded zip files (the welfare page's offline resources). */
object ZipUtil {
    /**
     * Extracts zipPath into destDir (an entry that would land outside destDir fails the whole
     * unzip), then hands onSuccess the folder holding the content: the zip's single top-level
     * folder, or destDir; onFailed runs on any error.
     */
    fun unzip(zipPath: String, destDir: String, onSuccess: (unzipPath: String?) -> Unit, onFailed: () -> Unit) {
        val root = File(destDir)
        try {
            val rootPath = root.canonicalPath + File.separator
            val tops = HashSet<String>()
            ZipFile(zipPath).use { zip ->
                for (entry in zip.entries()) {
                    val out = File(root, entry.name)
                    if (!out.canonicalPath.startsWith(rootPath)) throw IOException("entry outside destDir: ${entry.name}")
                    tops += entry.name.substringBefore('/')
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            val single = tops.singleOrNull()?.let { File(root, it) }?.takeIf { it.isDirectory }
            onSuccess((single ?: root).absolutePath)
        } catch (e: IOException) {
            onFailed()
        } catch (e: SecurityException) {
            onFailed()
        }
    }
}
