/*
 * Mutable holder for one log entry, read by LogFormatter and LogDispatchTask.
 */
package com.oblatix;

public final class LogRecord {
  public String tag;
  public String message;
  public Object[] args;
  public Throwable throwable;

}
