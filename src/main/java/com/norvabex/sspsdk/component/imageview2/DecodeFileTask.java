/*
 * Decodes a local image file off the main thread and hands the result to a QYImageView2, but only
 * while the view's source still equals the key the task was created with. It reads up to 512
 * header bytes and rewinds. On API 28+, GIF or animated content goes to ImageDecoder. Below that,
 * a GIF goes to Movie, and anything else is decoded as a bitmap. Results reach the view through
 * its static helpers, which post to the main-looper handler. Each failure path in this task asks
 * the view to report state 0.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.norvabex.sspsdk.internal.ImageLoader;
import com.norvabex.sspsdk.internal.ImageFormats;
import com.norvabex.sspsdk.internal.SdkLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

@NBSInstrumented
public final class DecodeFileTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Source key the view had when this task was made, compared with the view's current source to
     * drop stale work.
     */
    public final String key;
    public final File file;
    public final String path;
    public final QYImageView2 view;

    public DecodeFileTask(QYImageView2 view, String key, File file, String path) {
        this.view = view;
        this.key = key;
        this.file = file;
        this.path = path;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A later loadImage or loadImageFile call has replaced the view's source, so this decode
        // is stale and is skipped. The post-run hook still runs before returning.
        if (!this.key.equals(QYImageView2.getSource(this.view))) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(this.file));
            try {
                byte[] header = new byte[512];
                // The mark lets reset below rewind to byte 0, so the full file is decoded from the
                // same buffered stream. The mark limit equals the header size, so reading the
                // header cannot invalidate it.
                bufferedInputStream.mark(header.length);
                int read = bufferedInputStream.read(header);
                // An empty file makes read return -1, leaving nothing to check for a format, so
                // state 0 is reported.
                if (read <= 0) {
                    QYImageView2.showPlaceholder(this.view, 0);
                } else {
                    bufferedInputStream.reset();
                    boolean isGif = ImageFormats.isGif(header, read);
                    boolean isAnimated = ImageFormats.isAnimated(header, read);
                    // From API 28 animated formats are decoded by ImageDecoder
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (isGif || isAnimated)) {
                        try {
                            // This decodes from the File rather than the stream. The drawable is
                            // shown on the main thread by ShowDrawableTask, which checks the key
                            // again.
                            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(this.file));
                            QYImageView2.getHandler(this.view).post(new ShowDrawableTask(this, drawable));
                        } catch (Throwable decodeError) {
                            SdkLogger.log("ssp_ImageView2", "ImageDecoder decodeDrawable(file) failed: " + this.path, decodeError);
                            QYImageView2.showPlaceholder(this.view, 0);
                        }
                    } else if (isGif) {
                        // Movie decodes by path and is reached only for GIFs below API 28, since
                        // on 28+ GIFs take the branch above.
                        Movie movie = Movie.decodeFile(this.path);
                        if (movie == null) {
                            QYImageView2.showPlaceholder(this.view, 0);
                        } else {
                            QYImageView2.postMovie(movie, this.view, this.key);
                        }
                    } else {
                        // Reads from the rewound stream, so the decoder sees the whole file
                        // including the header bytes read above.
                        Bitmap bitmap = ImageLoader.decodeSafely(null, bufferedInputStream, 0, 0);
                        if (bitmap == null) {
                            QYImageView2.showPlaceholder(this.view, 0);
                        } else if (this.key.equals(QYImageView2.getSource(this.view))) {
                            QYImageView2.postBitmap(this.view, bitmap);
                        }
                    }
                }
            } catch (Throwable readError) {
                // The stream is closed before the error is rethrown. A close failure is attached
                // as suppressed rather than replacing the original error.
                try {
                    bufferedInputStream.close();
                } catch (Throwable closeError) {
                    readError.addSuppressed(closeError);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
                throw readError;
            }
            bufferedInputStream.close();
        } catch (Throwable error) {
            // Catches failures both from opening the file and from the inner rethrow, then logs
            // them with the path and reports state 0.
            SdkLogger.log("ssp_ImageView2", "setImageFile failed: " + this.path, error);
            QYImageView2.showPlaceholder(this.view, 0);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
