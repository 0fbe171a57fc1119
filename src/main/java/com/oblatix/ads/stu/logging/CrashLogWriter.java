/*
 * Writes each log entry tagged "crash" to its own numbered file crashLog_N.log under the app's
 * files directory at stars/logs, and reports earlier crash files when it is created. The
 * constructor queues a directory scan that reports every crash file and restores the highest
 * index. log() queues write tasks on the same pool from getSingleThreadPool, so the scan is always
 * queued before this instance's first write. Each task opens the next numbered file through
 * openNewLogChannel, closing the previously opened channel, then appends the message as UTF-8.
 */
package com.oblatix.ads.stu.logging;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.stu.appinfo.LogReporter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

public class CrashLogWriter extends LogTrees.AndroidLogTree {

    /** 日志目录 */
    public final File logDir;
    /**
     * Number of the most recently opened file; openNewLogChannel increments it before use, so
     * after restoring index 3 the next file is crashLog_4.log.
     */
    public int fileIndex = 0;
    /**
     * Channel of the last opened file, kept open until the next crash entry replaces and closes
     * it.
     */
    public FileChannel currentChannel = null;

    @Override
    public void log(int priority, String tag, Boolean write, String message, Throwable t) {
        try {
            // Other tags are ignored here; the priority and the write flag play no part.
            if ("crash".equals(tag)) {
                SAExecutorUtils.getInstance().getSingleThreadPool().execute(new CrashLogWriteTask(this, message));
            }
        } catch (Throwable throwable) {
            throwable.toString();
        }
    }

    @NBSInstrumented
    public static class CrashLogWriteTask implements Runnable {
        public final CrashLogWriter owner;
        public final String message;
        public transient NBSRunnableInspect nbsHandler;
        public CrashLogWriteTask(CrashLogWriter owner, String message) {
            nbsHandler = new NBSRunnableInspect();
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                // A new file is opened for every entry, so each crash message lands in a file of
                // its own.
                FileChannel fileChannel = openNewLogChannel(owner);
                if (fileChannel != null) {
                    CharBuffer charBuffer = CharBuffer.wrap(message + "\n");
                    ByteBuffer byteBuffer = StandardCharsets.UTF_8.newEncoder().encode(charBuffer);
                    // Moving to the end makes the write append if the file already holds data,
                    // since "rw" mode does not truncate.
                    fileChannel.position(fileChannel.size());
                    fileChannel.write(byteBuffer);
                    // force(false) pushes the content to storage without requiring a metadata
                    // update.
                    fileChannel.force(false);
                }
            } catch (Throwable e) {
                e.toString();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }


    }


    public static FileChannel openNewLogChannel(CrashLogWriter owner) {
        if (!owner.logDir.exists()) {
            owner.logDir.mkdirs();
        }

        owner.fileIndex += 1;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(owner.logDir, "crashLog_" + owner.fileIndex + ".log"), "rw");
        } catch (FileNotFoundException e) {
            e.toString();
        }
        if (owner.currentChannel != null) {
            try {
                owner.currentChannel.close();
            } catch (IOException e) {
                e.toString();
            }
        }
        owner.currentChannel = randomAccessFile.getChannel();

        return owner.currentChannel;
    }

    public CrashLogWriter() {
        logDir = new File(StarsCoreSdk.getInstance().getContext().getFilesDir(), "/stars/logs");

        // 启动时遍历日志目录，恢复文件序号并上报崩溃日志文件
        SAExecutorUtils.getInstance().getSingleThreadPool().execute(this::restoreFileIndex);
    }

    /**
     * 查遍目录恢复当前 index
     */
    private void restoreFileIndex() {
        try {
            File[] files = logDir.listFiles();
            if (files == null) {
                return;
            }

            int maxIndex = 0;
            // 上报已有的崩溃日志
            for (File file : files) {
                if (file.getName().startsWith("crashLog_")) {
                    // For "crashLog_12.log" this gives ["crashLog", "12"] and index 12; a
                    // non-numeric suffix counts as 0, but the file is still reported.
                    String[] split = file.getName().replaceAll("\\.log", "").split("_");
                    if (split.length > 1) {
                        int index;
                        try {
                            index = Integer.parseInt(split[1]);
                        } catch (Exception e) {
                            e.toString();
                            index = 0;
                        }
                        maxIndex = Math.max(maxIndex, index);
                    }
                    // 上报日志
                    LogReporter.reportFile(file, "crash");
                }
            }
            fileIndex = maxIndex;
        } catch (Throwable throwable) {
            throwable.toString();
        }
    }
}
