/*
 * Appends log entries whose write flag is TRUE to rolling files adsLog_N.log in logDir, and
 * reports finished files. log() queues a write task on the pool from getSingleThreadPool. Each
 * task gets the current channel from openCurrentChannel, which opens the next numbered file when
 * none is open and rolls over once the file exceeds maxFileSize. cleanLogsAsync scans the
 * directory on the same pool, reporting files and resetting fileIndex. logDir has no initializer
 * here, so it must be assigned before either path runs.
 */
package com.oblatix.ads.stu.logging;

import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.stu.appinfo.LogReporter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

public class RuntimeLogWriter extends LogTrees.AndroidLogTree {

    public int fileIndex = 0;
    public FileChannel currentChannel = null;
    public File logDir;
    /**
     * 50 * 1024 = 51200 bytes; this is both the roll-over threshold and the size at which
     * cleanOldLogs treats a file as finished.
     */
    public static int maxFileSize = 50 * 1024;

    /**
     * Size is checked before writing, so a file can pass the limit by one entry: at 51000 bytes a
     * 500-byte entry still goes in, making 51500, and the next call rolls over.
     */
    public final FileChannel openCurrentChannel() {
        if (currentChannel == null) {
            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            fileIndex += 1;
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(new File(logDir, "adsLog_" + fileIndex + ".log"),
                        "rw");
            } catch (FileNotFoundException e) {
                e.toString();
            }
            // A null return makes the write task skip the entry.
            if (randomAccessFile == null) {
                return null;
            }
            currentChannel = randomAccessFile.getChannel();
        } else {
            // 文件过大，重置
            try {
                if (currentChannel.size() > maxFileSize) {
                    FileChannel oldChannel = currentChannel;
                    // Clearing the field first makes the recursive call take the opening branch
                    // with the next index.
                    currentChannel = null;
                    try {
                        oldChannel.close();
                    } catch (Exception closeError) {
                        closeError.toString();
                    }
                    return openCurrentChannel();
                }
            } catch (Exception e) {
                e.toString();
            }
        }
        return currentChannel;
    }

    public final void cleanLogsAsync(boolean isForce) {
        SAExecutorUtils.getInstance().getSingleThreadPool().execute(() -> cleanOldLogs(isForce));
    }

    /**
     * 遍历日志目录恢复文件序号，并上报日志文件
     * @param isForce 是否强制上报文件
     */
    private void cleanOldLogs(boolean isForce) {
        try {
            File[] files = logDir.listFiles();
            if (files == null) {
                return;
            }

            int maxIndex = 0;
            // 上报未上报的日志
            for (File file : files) {
                if (file.getName().startsWith("adsLog_")) {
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
                    // 只上报已经写完的日志
                    if (isForce || file.length() >= maxFileSize) {
                        LogReporter.reportFile(file, "runtime");
                    }
                }
            }
            // One below the highest index makes the next opening reuse the highest file and append
            // to it. With adsLog_1 to adsLog_3 present, fileIndex becomes 2 and the next file is
            // adsLog_3.log; an empty directory gives -1 and then adsLog_0.log. This takes effect
            // only when openCurrentChannel next finds no channel open.
            fileIndex = maxIndex - 1;
        } catch (Throwable throwable) {
            throwable.toString();
        }
    }


    @NBSInstrumented
    public static class RuntimeLogWriteTask implements Runnable {
        public final RuntimeLogWriter owner;
        public final String message;
        public transient NBSRunnableInspect nbsHandler;
        public RuntimeLogWriteTask(RuntimeLogWriter owner, String message) {
            nbsHandler = new NBSRunnableInspect();
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                FileChannel fileChannel = owner.openCurrentChannel();
                if (fileChannel != null) {
                    CharBuffer charBuffer = CharBuffer.wrap(message + "\n");
                    ByteBuffer byteBuffer = StandardCharsets.UTF_8.newEncoder().encode(charBuffer);
                    // Positioning at the end appends, so a reopened existing file keeps its
                    // content.
                    fileChannel.position(fileChannel.size());
                    fileChannel.write(byteBuffer);
                    fileChannel.force(false);
                }
            } catch (Throwable e) {
                e.toString();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }


    }

    @Override
    public void log(int priority, String tag, Boolean write, String message, Throwable t) {
        try {
            // A null flag, meaning setWrite(true) was not called just before this entry, counts as
            // false.
            if (write != null && write) {
                SAExecutorUtils.getInstance().getSingleThreadPool().execute(new RuntimeLogWriteTask(this, message));
            }
        } catch (Throwable throwable) {
            throwable.toString();
        }
    }
}
