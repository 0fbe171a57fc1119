/*
 * Plain holder of a resource's URL, size and local path. The constructor takes size first, then
 * url, then path.
 */
package com.oblatix;

public final class ResourceInfo {
    public String url;
    public long size;
    public String path;

    public ResourceInfo(long size, String url, String path) {
        this.url = url;
        this.size = size;
        this.path = path;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getUrl() {
        return this.url;
    }
}
