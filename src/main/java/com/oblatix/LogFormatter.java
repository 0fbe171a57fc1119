/*
 * Builds the log text for a LogRecord: the message, or an empty string if it is null, then any
 * args in an EXT block, then the throwable's message.
 */
package com.oblatix;

public final class LogFormatter {
  public static String formatMessage(LogRecord logEntry) {
    StringBuilder builder = new StringBuilder(logEntry.message == null ? "" : logEntry.message);
    if (logEntry.args != null && logEntry.args.length > 0) {
        builder.append("\nEXT = [ ");

        // For example, args {1, "a"} append "\nEXT = [ 1 , a ]\n".
        for(int i = 0; i < logEntry.args.length; ++i) {
            if (i > 0) {
                builder.append(" , ");
            }

            builder.append(logEntry.args[i]);
        }

        builder.append(" ]\n");
    }

    // Only getMessage is added, not the stack trace.
    if (logEntry.throwable != null) {
        builder.append("\n").append(logEntry.throwable.getMessage()).append("\n");
    }

    return builder.toString();
}
}
