package com.norvabex.sspsdk.internal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded file cache: one file per key in its folder, dropped least recently used first
 * when the folder grows past maxSize. Each change is written to a journal file. An edit is
 * written to a temporary file and takes the key's place only when completed cleanly.
 */
public final class DiskLruCache {
    private static final long DEFAULT_MAX_SIZE = 20L * 1024 * 1024;
    private static final String JOURNAL = "journal";

    public final File directory;
    public final long maxSize;
    public Writer journalWriter;
    private long size;
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);

    private DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** Opens the cache in the folder, taking the files already there, oldest first. */
    public static DiskLruCache open(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("no cache folder " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, DEFAULT_MAX_SIZE);
        File[] files = directory.listFiles();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(first.lastModified(), second.lastModified());
            }
        });
        for (File file : files) {
            if (file.getName().endsWith(".tmp")) {
                file.delete();
            } else if (!JOURNAL.equals(file.getName())) {
                cache.entries.put(file.getName(), file.length());
                cache.size += file.length();
            }
        }
        cache.journalWriter = new BufferedWriter(new FileWriter(new File(directory, JOURNAL), true));
        return cache;
    }

    /** The key's stored value, or null. */
    public synchronized DiskCacheEntry get(String key) throws IOException {
        checkNotClosed();
        if (entries.get(key) == null) {
            return null;
        }
        journalWriter.write("READ " + key + "\n");
        return new DiskCacheEntry(key, new InputStream[]{new FileInputStream(new File(directory, key))});
    }

    /** An editor of the key's value. */
    public synchronized DiskCacheEditor edit(String key) throws IOException {
        checkNotClosed();
        journalWriter.write("DIRTY " + key + "\n");
        journalWriter.flush();
        return new DiskCacheEditor(this, new DiskCacheEntry(key, null), new File(directory, key + ".tmp"));
    }

    /** Ends an edit: on success the written file becomes the key's value, else it is dropped. */
    public static void completeEdit(DiskLruCache cache, DiskCacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            String key = editor.entry.key;
            File target = new File(cache.directory, key);
            if (success && editor.file.exists()) {
                Long old = cache.entries.remove(key);
                cache.size -= old == null ? 0 : old;
                target.delete();
                editor.file.renameTo(target);
                cache.entries.put(key, target.length());
                cache.size += target.length();
                cache.journalWriter.write("CLEAN " + key + " " + target.length() + "\n");
            } else {
                editor.file.delete();
            }
        }
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Long length = entries.remove(key);
        if (length == null) {
            return false;
        }
        new File(directory, key).delete();
        size -= length;
        journalWriter.write("REMOVE " + key + "\n");
        return true;
    }

    public synchronized void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** Drops the least recently used values until the cache fits maxSize. */
    public synchronized void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        while (size > maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> eldest = iterator.next();
            new File(directory, eldest.getKey()).delete();
            size -= eldest.getValue();
            iterator.remove();
            journalWriter.write("REMOVE " + eldest.getKey() + "\n");
        }
    }
}
