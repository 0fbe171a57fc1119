/*
 * ProgressListener whose onProgress ignores every position and duration update.
 */
package com.oblatix;

public final class NoopProgressListener implements ProgressListener {
    @Override
    public final void onProgress(long position, long duration) {
    }
}
