/*
 * Routes writes to a cache key through a ".tmp" file in the cache directory. commit renames that
 * file onto the key's file and then registers it with LruDiskCache.admitFile.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.utils.ot.LruDiskUtils;

import java.io.File;

public final class TempFileTransaction {
    public boolean tempExisted;
    public boolean committed;
    public File targetFile;
    public File tempFile;

    public final LruDiskUtils diskUtils;

    public TempFileTransaction(LruDiskUtils diskUtils, String key) {
        this.diskUtils = diskUtils;
        tempExisted = false;
        committed = false;

        String tmpFileName = StringConcat.concat(key, ".tmp");
        File tmpFile = new File(diskUtils.mCache.cacheDir, tmpFileName);

        if (tmpFile.exists()) {
            tempExisted = true;
        }

        this.tempFile = tmpFile;
        this.targetFile = new File(diskUtils.mCache.cacheDir, key);
    }

    public final void commit() {
        synchronized (diskUtils.transactionMap) {
            // Commit aborts and drops this entry from transactionMap if it already committed, the
            // temp file existed at construction, the target already exists, or the rename fails;
            // every check runs under transactionMap's lock.
            if (committed || tempExisted || targetFile.exists()
                    || !tempFile.renameTo(targetFile)
                    || !targetFile.exists()) {
                diskUtils.transactionMap.remove(targetFile.getAbsolutePath());
                return;
            }
            committed = true;

            LruDiskCache.admitFile(diskUtils.mCache, targetFile);
        }
    }
}
