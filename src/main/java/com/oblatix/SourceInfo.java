/*
 * Immutable value holding a source's url, length and mime type, with a toString that lists all
 * three.
 */
package com.oblatix;

public final class SourceInfo {
    public final long length;
    public final String mime;
    public final String url;

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilderFactory.newStringBuilder("SourceInfo{url='");
        // url and mime are wrapped in single quotes; length is appended unquoted, e.g. length=10.
        StringBuilder appendAll = StringAppender.appendAll(sb, this.url, '\'', ", length=");
        return appendAll.append(this.length).append(", mime='").append(this.mime).append('\'').append('}').toString();
    }

    public SourceInfo(long length, String url, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
