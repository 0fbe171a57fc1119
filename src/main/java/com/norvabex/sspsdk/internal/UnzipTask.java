/*
 * Unpacks a ".zip" archive into a directory named by the path before ".zip" and registers the
 * result in ResourceCache under "html". An existing directory with an entry page is reused and the
 * archive deleted; one without is wiped and dropped from the cache first. Entries are streamed to
 * files and the archive is deleted on success, while any exception removes the partial directory.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 执行解压任务.
 */
@NBSInstrumented
public final class UnzipTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String zipPath;

    public UnzipTask(String zipPath) {
        this.zipPath = zipPath;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Uses the last occurrence, so "/a/b.zip" gives "/a/b"; a path with no ".zip" is left
        // alone.
        int pos = zipPath.lastIndexOf(".zip");
        if (pos < 0) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        String zipDir = zipPath.substring(0, pos);
        File zipFile = new File(zipPath);
        File dstDir = new File(zipDir);
        if (dstDir.exists()) {
            // A null entry page means the old directory is replaced by a fresh unpack.
            String page = FileUtils.findEntryPage(dstDir);
            if (page != null) {
                // 历史缓存存在，不需要解压 zipFile.
                FileUtils.deleteFile(zipFile);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // 删除老的缓存介质，更新到新的缓存介质中。
            FileUtils.deleteFile(dstDir);
            ResourceCache.getInstance().remove(dstDir, "html");
        }
        dstDir.mkdirs();

        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            ZipEntry zipEntry;
            zis = new ZipInputStream(new FileInputStream(zipPath));
            while ((zipEntry = zis.getNextEntry()) != null) {
                String slice = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end with '/', which is trimmed before mkdirs, so
                    // "css/" becomes "css".
                    slice = slice.substring(0, slice.length() - 1);
                    new File(zipDir + File.separator + slice).mkdirs();
                    continue;
                }

                pos = slice.lastIndexOf('/');
                // Parent folders are created for nested names, so "js/app.js" creates "js". A pos
                // of 0 or -1 means there is no parent to create.
                if (pos > 0) {
                    String base = slice.substring(0, pos);
                    new File(zipDir + File.separator + base).mkdirs();
                }

                File file = new File(zipDir + File.separator + slice);
                // 跳过解压路径超出目标目录的条目。
                if (!file.getCanonicalPath().startsWith(dstDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                file.createNewFile();
                // fos is reassigned per entry and the finally block closes only the last one,
                // which is why each stream is closed right after its copy.
                fos = new FileOutputStream(file);
                int c;
                byte[] buffer = new byte[1024];
                // read on a ZipInputStream returns -1 at the end of the current entry, not the
                // whole archive, so each loop copies exactly one file.
                while ((c = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, c);
                    fos.flush();
                }
                FileUtils.closeQuietly(fos);
            }

            // The archive is deleted only after every entry has been read without an exception.
            FileUtils.deleteFile(zipFile);
            // 将解压的文件存储到本地缓存中。
            ResourceCache.getInstance().store(dstDir, "html");
        } catch (Exception e) {
            FileUtils.deleteFile(dstDir);
            SdkLogger.log("ssp_splash_m", "unzip file failed: ", e);
        } finally {
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(zis);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
