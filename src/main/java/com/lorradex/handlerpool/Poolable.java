/*
 * Contract for pooled objects: reset clears per-use state before reuse.
 */
package com.lorradex.handlerpool;

public interface Poolable {
     void reset();
}
