/*
 * Checked exception for cache failures, carrying a message and, optionally, the underlying cause.
 */
package com.oblatix;

public class CacheException extends Exception{

    public CacheException(String message) {
        super(message);
    }
    public CacheException(String message, Exception e) {
        super(message, e);
    }
}
