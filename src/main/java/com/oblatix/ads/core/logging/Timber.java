package com.oblatix.ads.core.logging;

import com.oblatix.ads.stu.logging.LogTrees;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Stars SDK's log front: each call goes to every planted {@link LogTrees.LogTree}.
 * {@link #hiddenInPrint()} tags the next line "only_us" (kept off the console), and
 * {@link #isWriteFile(boolean)} says whether the next line is written to the log file.
 */
public final class Timber {
    private static final List<LogTrees.LogTree> FOREST = new CopyOnWriteArrayList<>();

    /** Hands each call on to the planted trees. */
    private static final LogTrees.LogTree TREE_OF_SOULS = new LogTrees.LogTree() {
        @Override
        public void v(String message, Object... args) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.v(message, args);
            }
        }

        @Override
        public void d(String message, Object... args) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.d(message, args);
            }
        }

        @Override
        public void i(String message, Object... args) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.i(message, args);
            }
        }

        @Override
        public void w(String message, Object... args) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.w(message, args);
            }
        }

        @Override
        public void w(Throwable t) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.w(t);
            }
        }

        @Override
        public void e(String message, Object... args) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.e(message, args);
            }
        }

        @Override
        public void e(Throwable t) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.e(t);
            }
        }

        @Override
        public void e(Throwable t, String message, Object... args) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.e(t, message, args);
            }
        }

        @Override
        public void setTag(String tag) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.setTag(tag);
            }
        }

        @Override
        public void setWrite(boolean write) {
            for (LogTrees.LogTree tree : FOREST) {
                tree.setWrite(write);
            }
        }

        @Override
        public void log(int priority, String tag, Boolean write, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    private Timber() {
        throw new AssertionError("No instances.");
    }

    public static void plant(LogTrees.LogTree tree) {
        if (tree == TREE_OF_SOULS) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        FOREST.add(tree);
    }

    /** The next line is kept off the console (tag "only_us"). */
    public static LogTrees.LogTree hiddenInPrint() {
        TREE_OF_SOULS.setTag("only_us");
        return TREE_OF_SOULS;
    }

    /** Whether the next line is written to the log file. */
    public static LogTrees.LogTree isWriteFile(boolean write) {
        TREE_OF_SOULS.setWrite(write);
        return TREE_OF_SOULS;
    }

    public static void v(String message, Object... args) {
        TREE_OF_SOULS.v(message, args);
    }

    public static void w(Throwable t) {
        TREE_OF_SOULS.w(t);
    }

    public static void e(String message, Object... args) {
        TREE_OF_SOULS.e(message, args);
    }

    public static void e(Throwable t) {
        TREE_OF_SOULS.e(t);
    }

    public static void e(Throwable t, String message, Object... args) {
        TREE_OF_SOULS.e(t, message, args);
    }
}
