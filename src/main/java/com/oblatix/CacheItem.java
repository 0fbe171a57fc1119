/*
 * Serializable record of a cached entry's key, file, suffix and MIME type, with lastModified
 * starting at -1.
 */
package com.oblatix;

import java.io.File;
import java.io.Serializable;

public final class CacheItem implements Serializable {
    public long lastModified = -1L;
    public String key;
    public File file;
    public String suffix;
    public String mimeType;

    public CacheItem(String key, String mimeType) {
        this.key = key;
        this.file = null;
        this.suffix = "";
        this.mimeType = mimeType;
    }

    public final File getFile() {
        return this.file;
    }

    /**
     * Joins the key and the file path; with no file it is just the key. For example, key "a" and
     * file /c/b give "a/c/b".
     */
    public final String getUniqueKey() {
        StringBuilder builder = (new StringBuilder()).append(this.key);
        File file = this.file;
        return builder.append(file == null ? "" : file.getAbsolutePath()).toString();
    }

    public final String getKey() {
        return this.key;
    }
}
