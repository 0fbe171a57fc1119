package com.norvabex.sspsdk.internal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes a new value of one disk cache key; a failed write sets hasErrors. */
public final class DiskCacheEditor {
    public final DiskLruCache owner;
    public final DiskCacheEntry entry;
    public final File file;
    public boolean hasErrors;

    public DiskCacheEditor(DiskLruCache owner, DiskCacheEntry entry, File file) {
        this.owner = owner;
        this.entry = entry;
        this.file = file;
    }

    public OutputStream newOutputStream() throws FileNotFoundException {
        return new FilterOutputStream(new FileOutputStream(file)) {
            @Override
            public void write(byte[] buffer, int offset, int length) {
                try {
                    out.write(buffer, offset, length);
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void write(int oneByte) {
                try {
                    out.write(oneByte);
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void flush() {
                try {
                    out.flush();
                } catch (IOException e) {
                    hasErrors = true;
                }
            }
        };
    }
}
