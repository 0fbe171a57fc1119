/*
 * Background job that decodes one frame from the video at path and hands the result to the main
 * thread: on success it posts ShowThumbnailTask with the frame, on any exception
 * ThumbnailErrorTask with the error. Both go through a Handler on the main looper, since
 * ShowThumbnailTask changes views. The retriever is released in finally on both paths.
 */
package com.oblatix;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ThumbnailExtractTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String path;
    /**
     * Frame position in microseconds, the unit getFrameAtTime expects.
     */
    public final long timeUs;
    /**
     * Holder whose PtgCoreVideo the posted tasks update.
     */
    public final VideoHolder host;

    public ThumbnailExtractTask(String path, long timeUs, VideoHolder host) {
        this.path = path;
        this.timeUs = timeUs;
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            NBSRunnableInstrumentation.preRunMethod(this);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // An unusable path throws IllegalArgumentException, which the catch below turns
                // into a ThumbnailErrorTask.
                retriever.setDataSource(this.path);
                // The key frame nearest timeUs in microseconds;
                // the frame may be null.
                Bitmap frame = retriever.getFrameAtTime(this.timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A null frame still goes to ShowThumbnailTask, not to the error task.
                new Handler(Looper.getMainLooper()).post(new ShowThumbnailTask(this, frame));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new ThumbnailErrorTask(this, e));
            } finally {
                // Frees the retriever's native resources after success and failure alike.
                retriever.release();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        } catch (Throwable thrown) {
            // Anything escaping the inner blocks, errors included, is rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from release()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
