package com.oblatix.ezvizlog;

/**
 * How an event is reported: NORMAL waits for the timed batch upload, INSTANT is uploaded at once.
 */
public enum LogType {
    NORMAL,
    INSTANT
}
