/*
 * Defines the SDK's logging trees. LogTree turns level calls such as d or e into one formatted
 * entry and hands it to an abstract log method; AndroidLogTree adds a tag derived from the call
 * stack and chunked output to the Android log. In prepareLog, each entry is dropped while SDK
 * logging is disabled, and otherwise gets time, level, thread name and caller file:line before the
 * message and any stack trace. A tag or write flag set through setTag or setWrite is stored per
 * thread and consumed by the next entry built on that thread, so it must be set just before the
 * call it is meant for.
 */
package com.oblatix.ads.stu.logging;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.logging.Timber;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志记录器类定义
 */
public abstract class LogTrees {

    /**
     * Throwing here prevents instantiating LogTrees; its nested tree classes are static and never
     * need an outer instance.
     */
    public LogTrees() {
        throw new IllegalArgumentException();
    }

    /**
     * 日志记录类
     */
    public abstract static class LogTree {

        /** 格式化日志记录时间 */
        private final SimpleDateFormat sdf =
            new SimpleDateFormat("yyMMdd HH:mm:ss", Locale.getDefault());
        /** 记录时间使用 */
        private Date date = null;
        /** 指定日志标签 */
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();
        /** 是否写入文件 */
        public final ThreadLocal<Boolean> explicitWrite = new ThreadLocal<>();

        // **** 用于基础方法 **************************************************************************

        public void v(String message, Object... args) {
            // Each level helper forwards to prepareLog with its Log constant; the single-Throwable
            // forms pass a null message, so the stack trace becomes the whole message.
            prepareLog(Log.VERBOSE, null, message, args);
        }

        public void v(Throwable t) {
            prepareLog(Log.VERBOSE, t, null);
        }

        public void v(Throwable t, String message, Object... args) {
            prepareLog(Log.VERBOSE, t, message, args);
        }

        public void d(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void d(Throwable t) {
            prepareLog(Log.DEBUG, t, null);
        }

        public void d(Throwable t, String message, Object... args) {
            prepareLog(Log.DEBUG, t, message, args);
        }

        public void i(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }

        public void i(Throwable t) {
            prepareLog(Log.INFO, t, null);
        }

        public void i(Throwable t, String message, Object... args) {
            prepareLog(Log.INFO, t, message, args);
        }

        public void w(String message, Object... args) {
            prepareLog(Log.WARN, null, message, args);
        }

        public void w(Throwable t) {
            prepareLog(Log.WARN, t, null);
        }

        public void w(Throwable t, String message, Object... args) {
            prepareLog(Log.WARN, t, message, args);
        }

        public void e(String message, Object... args) {
            prepareLog(Log.ERROR, null, message, args);
        }

        public void e(Throwable t) {
            prepareLog(Log.ERROR, t, null);
        }

        public void e(Throwable t, String message, Object... args) {
            prepareLog(Log.ERROR, t, message, args);
        }

        public void wtf(String message, Object... args) {
            prepareLog(Log.ASSERT, null, message, args);
        }

        public void wtf(Throwable t) {
            prepareLog(Log.ASSERT, t, null);
        }

        public void wtf(Throwable t, String message, Object... args) {
            prepareLog(Log.ASSERT, t, message, args);
        }

        /**
         * Accepts any priority; a value outside the Log constants is labelled by its number, so 9
         * renders as "[9]".
         */
        public void log(int priority, String message, Object... args) {
            prepareLog(priority, null, message, args);
        }

        public void log(int priority, Throwable t) {
            prepareLog(priority, t, null);
        }

        public void log(int priority, Throwable t, String message, Object... args) {
            prepareLog(priority, t, message, args);
        }

        /**
         * Receives the fully prefixed text, the tag from getTag (possibly null) and the write
         * flag, which stays null unless setWrite was called on this thread.
         */
        public abstract void log(int priority, String tag, Boolean write, String message,
            Throwable t);

        // **** 准备数据并调用记录日志方法 **************************************************************

        private String getLogLevel(int priority) {
            switch (priority) {
                case Log.VERBOSE: {
                    return "[V]";
                }
                case Log.DEBUG: {
                    return "[D]";
                }
                case Log.INFO: {
                    return "[I]";
                }
                case Log.WARN: {
                    return "[W]";
                }
                case Log.ERROR: {
                    return "[E]";
                }
                case Log.ASSERT: {
                    return "[WTF]";
                }
                default: {
                    return "[" + priority + "]";
                }
            }
        }

        /**
         * 开始日志记录，检查日志等级是否需要记录，同时根据实际情况调堆栈偏移量
         * @param priority 日志等级
         * @param t 如果有异常信息，此变量不为null
         * @param message 日志信息
         * @param args 格式化参数
         */
        private void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Any failure while building the entry, including a bad format string, is caught
            // below, so nothing reaches the caller and the entry is dropped.
            try {
                // 控制台打印日志过滤
                if (!StarsCoreSdk.getInstance().isLogEnabled()) {
                    // Returning before getTag and getWrite leaves any pending setTag or setWrite
                    // value on the thread, so it applies to the next entry logged once logging is
                    // enabled.
                    return;
                }

                // 获取 tag 和 write
                String tag = getTag();
                Boolean write = getWrite();

                // 检查日志等级
                if (!isLoggable(tag, priority)) {
                    return;
                }

                StringBuilder fullMsg = new StringBuilder();
                Thread thread = Thread.currentThread();

                String time;
                // The formatter and the reused Date are shared by every thread using this tree,
                // and SimpleDateFormat is not thread-safe, so both are touched only under this
                // lock.
                synchronized (sdf) {
                    if (date == null) {
                        date = new Date();
                    } else {
                        date.setTime(System.currentTimeMillis());
                    }
                    time = sdf.format(date);
                }
                // 加入时间日志
                fullMsg.append("[").append(time).append("]");
                // 加入日志等级
                fullMsg.append(getLogLevel(priority));
                // 加入线程标记
                fullMsg.append("[").append(thread.getName()).append("]");

                // 获取上下文
                StackTraceElement[] stackTrace = thread.getStackTrace();
                int stackOffset = getStackOffset(stackTrace);
                StackTraceElement element = stackTrace[stackOffset];
                if (element != null) {
                    fullMsg.append("[").append(element.getFileName())
                        .append(":").append(element.getLineNumber())
                        .append("]").append(" ");
                }

                // 加入日志信息
                if (message == null || message.isEmpty()) {
                    if (t == null) {
                        // 没有日志信息，且异常信息为空，直接返回不记录日志
                        return;
                    }
                    // 没有传递日志信息，且包含异常信息，将异常作为日志信息进行记录
                    message = getStackTraceString(t);
                } else {
                    // Formatting happens only when args are given, so "100%" with no args is
                    // logged literally, while a format mismatch with args throws and drops the
                    // entry.
                    if (args.length > 0) {
                        message = String.format(message, args);
                    }
                    // 包含异常信息，将异常信息加入日志
                    if (t != null) {
                        // With both text and a Throwable, the trace follows the formatted text on
                        // a new line.
                        message += "\n" + getStackTraceString(t);
                    }
                }
                // 加入日志信息
                fullMsg.append(message);

                // 调用实际的日志记录方法
                log(priority, tag, write, fullMsg.toString(), t);
            } catch (Throwable throwable) {
                // 日志处理异常，直接忽略
            }
        }

        /**
         * Formats unconditionally and without a catch, unlike the guarded formatting in
         * prepareLog.
         */
        public String formatMessage(String message, Object... args) {
            return String.format(message, args);
        }

        /**
         * Returns the first index from 5 whose class name differs from the outer LogTrees name;
         * frames of nested classes such as LogTrees$LogTree differ from it and so count. A null
         * trace, one of 5 frames or fewer, a tail made only of LogTrees frames, or an exception
         * falls back to 2.
         */
        private int getStackOffset(StackTraceElement[] trace) {
            if (trace != null) {
                try {
                    // 从第5层开始查找第一个不属于 LogTrees 的调用者
                    for (int i = 5; i < trace.length; i++) {
                        if (!TextUtils.equals(trace[i].getClassName(), LogTrees.class.getName())) {
                            return i;
                        }
                    }
                } catch (Throwable t) {
                    // ignore
                }
            }
            return 2;
        }

        /**
         * Keeps the first 10240 characters and always adds the notice, so a 15000-character trace
         * becomes 10240 characters plus the notice, and a short trace keeps all its text plus the
         * notice.
         */
        private static String truncateStackTrace(String stackTrace) {
            int maxLength = 10240;
            return stackTrace.substring(0, Math.min(maxLength, stackTrace.length())) +
                    "\n...[stack trace truncated due to length limit (" + maxLength + " chars)]";
        }

        /**
         * 获取堆栈异常信息
         *
         * @param t 如果有异常信息，此变量不为null
         * @return 堆栈异常信息
         */
        private String getStackTraceString(Throwable t) {
            if (t == null) {
                return "null";
            }

            StringWriter directStringWriter = new StringWriter();
            // try-with-resources closes the PrintWriter after the text has been flushed into the
            // StringWriter and read.
            try (PrintWriter printWriter = new PrintWriter(directStringWriter, false)) {
                t.printStackTrace(printWriter);
                printWriter.flush();

                String stackTraceString = directStringWriter.toString();

                // A StackOverflowError always gets a marker line and the truncation notice,
                // whatever its length; other traces are cut only above 10240 characters.
                if (t instanceof StackOverflowError) {
                    return "[StackOverflowError (stack trace may be truncated)]\n" + truncateStackTrace(stackTraceString);
                } else if (stackTraceString.length() > 10240) {
                    return truncateStackTrace(stackTraceString);
                }
                return stackTraceString;
            }
        }

        // **** 其他通用方法 **************************************************************************

        /**
         * Returns true if a log at the specified level should be performed.
         */
        public boolean isLoggable(String tag, int level) { return isLoggable(level); }

        /** Returns true if a log command at the specified level should be performed. */
        @Deprecated
        public boolean isLoggable(int level) { return true; }

        /** 设置日志搜索标签 */
        public void setTag(String tag) {
            // The tag lasts for one entry on the calling thread, because getTag removes it when it
            // is read.
            explicitTag.set(tag);
        }

        /** 设置日志是否写入文件 */
        public void setWrite(boolean write) {
            explicitWrite.set(write);
        }

        /** 获取标签 */
        public String getTag() {
            // Reading clears the value, so a tag set once is used by a single later entry.
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        /** 获取是否写日志 */
        public Boolean getWrite() {
            // Same one-shot rule as getTag; null means setWrite was not called since the last
            // read.
            Boolean write = explicitWrite.get();
            if (write != null) {
                explicitWrite.remove();
            }
            return write;
        }
    }

    /** Android日志记录类 */
    public static class AndroidLogTree extends LogTree {

        /** TAG 名称忽略列表 */
        public static final List<String> ignoredClassNames = Arrays.asList(
                LogTrees.class.getName(),
                Timber.class.getName(),
                LogTree.class.getName(),
                AndroidLogTree.class.getName()
        );
        /** 匿名类名称后缀匹配 */
        public static final Pattern anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$");

        @Override
        public String getTag() {
            // An explicit tag from setTag wins over the derived one.
            String tag = super.getTag();
            if (tag != null) {
                return tag;
            }

            // Walks a fresh stack from this method outward and takes the first frame whose class,
            // after dropping $-number suffixes, is not one of the ignored logging classes; if none
            // qualifies, the tag stays null.
            for (StackTraceElement stackTraceElement : new Throwable().getStackTrace()) {
                // Timber's forwarding tree is an anonymous class (Timber$1), so the suffix is
                // stripped before the ignore check.
                if (!ignoredClassNames.contains(anonymousSuffixPattern.matcher(stackTraceElement.getClassName()).replaceAll(""))) {
                    // Keeps the simple name, so "com.a.b.Home$Inner" becomes "Home$Inner"; named
                    // inner-class parts are kept.
                    tag = stackTraceElement.getClassName().substring(stackTraceElement.getClassName().lastIndexOf('.') + 1);
                    // 匿名类名处理
                    Matcher matcher = anonymousSuffixPattern.matcher(tag);
                    // Strips trailing anonymous parts, so "Home$1$2" becomes "Home".
                    if (matcher.find()) {
                        tag = matcher.replaceAll("");
                    }
                    // Android before O limits log tags to 23 characters, so longer names are cut
                    // there.
                    if (tag.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        tag = tag.substring(0, 23);
                    }
                    break;
                }
            }

            return tag;
        }

        @Override
        public void log(int priority, String tag, Boolean write, String message, Throwable t) {
            // The derived tag is not printed: every line goes out under "StarsAdsSDK", and this
            // tree never prints ASSERT entries.
            if (message.length() < 4000) {
                if (priority != Log.ASSERT) {
                    Log.println(priority, "StarsAdsSDK", message);
                }
                return;
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            for (int i = 0, length = message.length(); i < length; i++) {
                // Each line is printed in chunks of at most 4000 characters, and the for-loop's
                // i++ then skips the newline; consecutive newlines print one empty chunk.
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + 4000);
                    String part = message.substring(i, end);
                    if (priority != Log.ASSERT) {
                        Log.println(priority, "StarsAdsSDK", part);
                    }
                    i = end;
                } while (i < newline);
            }
        }
    }

}
