/*
 * An image view that loads images from a URL or a local file and shows still bitmaps, animated
 * drawables or Movie-based GIFs. It can also add rounded clipping, a stroke border and blur.
 * Loading starts in loadImage or loadImageFile, which set source and hand work to background
 * tasks. Those tasks call the static helpers here, and view changes are posted to a main-looper
 * handler. The source field works as a token: a result is dropped if source has changed by the
 * time it arrives. A Movie is drawn frame by frame in onDraw, which requests another frame on each
 * pass.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvabex.sspsdk.internal.ImageLoader;
import com.norvabex.sspsdk.internal.ProgressCallbackImpl;
import com.norvabex.sspsdk.internal.LoadRequest;
import com.norvabex.sspsdk.internal.ViewUtils;
import com.norvabex.sspsdk.internal.DensityUtils;
import com.norvabex.sspsdk.internal.StringUtils2;
import com.norvabex.sspsdk.internal.BitmapBlur;
import com.norvabex.sspsdk.internal.SdkLogger;
import com.norvabex.sspsdk.internal.ImageCache;
import com.norvabex.sspsdk.internal.TaskStateListener;
import com.norvabex.sspsdk.internal.ExecutorHolder;

import java.io.File;
import java.nio.ByteBuffer;

public class QYImageView2 extends AppCompatImageView {
    /**
     * Bound to the main looper so background tasks can post view changes; all post helpers share
     * it.
     */
    private final Handler handler;
    private ProgressCallbackImpl callback;
    /**
     * Identity of the latest requested image, either a URL or a file key. Results carrying any
     * other value are discarded.
     */
    private String source;
    private final RectF rect;
    private final RectF clipBounds;
    private final Path clipPath;
    /**
     * True when rounded corners are done by outline clipping, in which case onDraw skips its own
     * path clip.
     */
    private boolean clipEnabled;
    private float cornerRadius;
    private int strokeWidth;
    private final Paint borderPaint;
    private boolean blurEnabled;
    /**
     * Blur radius in dp. applyBlur converts 60 to pixels for RenderEffect, while the bitmap
     * fallback clamps it to 25.
     */
    private final int blurRadius;
    private android.graphics.Movie movie;
    /**
     * Uptime when the current Movie started. A value of 0 means unset, so onDraw takes the next
     * frame's time as the start.
     */
    private long movieStartTime;
    /**
     * Loop length in ms used as the modulus in onDraw, so it must be positive whenever movie is
     * non-null.
     */
    private int movieDuration;
    private final Matrix matrix;
    private RoundOutlineProvider outlineProvider;
    /**
     * Width over height of the last shown image; 0 until an image is shown.
     */
    private float aspectRatio;

    /**
     * The three constructors set the same defaults: no corners, zero stroke, a transparent stroke
     * paint, blur off and no movie.
     */
    public QYImageView2(Context context) {
        super(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.rect = new RectF();
        this.clipBounds = new RectF();
        this.clipPath = new Path();
        this.clipEnabled = false;
        this.cornerRadius = 0.0f;
        this.strokeWidth = 0;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blurEnabled = false;
        this.blurRadius = 60;
        this.movie = null;
        this.movieStartTime = 0L;
        this.movieDuration = 0;
        this.matrix = new Matrix();
        this.aspectRatio = 0.0f;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.TRANSPARENT);
        if (getScaleType() == null) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public QYImageView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.handler = new Handler(Looper.getMainLooper());
        this.rect = new RectF();
        this.clipBounds = new RectF();
        this.clipPath = new Path();
        this.clipEnabled = false;
        this.cornerRadius = 0.0f;
        this.strokeWidth = 0;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blurEnabled = false;
        this.blurRadius = 60;
        this.movie = null;
        this.movieStartTime = 0L;
        this.movieDuration = 0;
        this.matrix = new Matrix();
        this.aspectRatio = 0.0f;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.TRANSPARENT);
        if (getScaleType() == null) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public QYImageView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.handler = new Handler(Looper.getMainLooper());
        this.rect = new RectF();
        this.clipBounds = new RectF();
        this.clipPath = new Path();
        this.clipEnabled = false;
        this.cornerRadius = 0.0f;
        this.strokeWidth = 0;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blurEnabled = false;
        this.blurRadius = 60;
        this.movie = null;
        this.movieStartTime = 0L;
        this.movieDuration = 0;
        this.matrix = new Matrix();
        this.aspectRatio = 0.0f;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.TRANSPARENT);
        if (getScaleType() == null) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int save = -1;
        // The path clip applies only when corners are rounded, outline clipping is off and a path
        // has been built.
        if (this.cornerRadius > 0.0f && !this.clipEnabled && !this.clipPath.isEmpty()) {
            save = canvas.save();
            canvas.clipPath(this.clipPath);
        }
        if (this.movie != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // The first frame after a movie is set fixes the start time, so playback begins at
            // frame 0.
            if (this.movieStartTime == 0) {
                this.movieStartTime = uptimeMillis;
            }
            // Elapsed time wraps by the duration so the movie loops. For example, 2500 ms elapsed
            // with a 1000 ms movie gives frame time 500.
            this.movie.setTime((int) ((uptimeMillis - this.movieStartTime) % this.movieDuration));
            int width = getWidth();
            int height = getHeight();
            int movieWidth = this.movie.width();
            int movieHeight = this.movie.height();
            if (movieWidth > 0 && movieHeight > 0 && width > 0 && height > 0) {
                ImageView.ScaleType scaleType = getScaleType();
                if (scaleType == null) {
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }
                this.matrix.reset();
                if (width > 0 && height > 0 && movieWidth > 0 && movieHeight > 0) {
                    float scaleX = (float) width / movieWidth;
                    float scaleY = (float) height / movieHeight;
                    if (scaleType == ImageView.ScaleType.FIT_XY) {
                        this.matrix.setScale(scaleX, scaleY);
                    } else {
                        // FIT types and CENTER_INSIDE take the smaller scale so the whole frame
                        // fits, while the rest take the larger so the frame fills the view. For
                        // example, a 200x100 view with a 100x100 movie gives scaleX 2 and scaleY
                        // 1, so fit uses 1 and crop uses 2.
                        float scale = (scaleType == ImageView.ScaleType.FIT_CENTER || scaleType == ImageView.ScaleType.CENTER_INSIDE || scaleType == ImageView.ScaleType.FIT_START || scaleType == ImageView.ScaleType.FIT_END) ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
                        // dx and dy are the space left after scaling, and they go negative when
                        // cropping. In the crop example, dx is 0 and dy is -100, which is halved
                        // below to -50 to center the frame.
                        float dx = width - (movieWidth * scale);
                        float dy = height - (movieHeight * scale);
                        this.matrix.setScale(scale, scale);
                        if (scaleType == ImageView.ScaleType.FIT_START) {
                            dx = 0.0f;
                            dy = 0.0f;
                        } else if (scaleType == ImageView.ScaleType.CENTER) {
                            // CENTER drops scaling and centers the unscaled frame.
                            this.matrix.reset();
                            dx = (width - movieWidth) * 0.5f;
                            dy = (height - movieHeight) * 0.5f;
                        } else if (scaleType != ImageView.ScaleType.FIT_END) {
                            // FIT_END keeps the full offset, everything else is centered
                            dx = dx * 0.5f;
                            dy = dy * 0.5f;
                        }
                        this.matrix.postTranslate(dx, dy);
                    }
                }
                int matrixSave = canvas.save();
                canvas.concat(this.matrix);
                this.movie.draw(canvas, 0.0f, 0.0f);
                canvas.restoreToCount(matrixSave);
            } else {
                // Without usable sizes the movie is drawn unscaled at the origin.
                this.movie.draw(canvas, 0.0f, 0.0f);
            }
            // Requests the next frame, so the movie keeps animating for as long as it is set.
            postInvalidateOnAnimation();
        } else {
            super.onDraw(canvas);
        }
        // The clip is restored before the border is drawn, so the stroke is not cut by the rounded
        // path.
        if (save != -1) {
            canvas.restoreToCount(save);
        }
        if (this.strokeWidth > 0) {
            // The rect is inset by half the stroke so the whole stroke lies inside the view, and
            // the radius shrinks by the same amount. For example, stroke 4 and radius 10 give
            // inset 2 and radius 8.
            float halfStroke = this.strokeWidth / 2.0f;
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            if (viewWidth > 0 && viewHeight > 0) {
                this.rect.set(halfStroke, halfStroke, viewWidth - halfStroke, viewHeight - halfStroke);
                float radius = Math.max(0.0f, this.cornerRadius - halfStroke);
                if (radius > 0.0f) {
                    canvas.drawRoundRect(this.rect, radius, radius, this.borderPaint);
                } else {
                    canvas.drawRect(this.rect, this.borderPaint);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip(w, h);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the movie and stops any animated drawable, which ends the per-frame invalidation.
        clearMovie();
    }

    public final void loadImage(String url) {
        // Setting source first makes any earlier in-flight load for this view stale.
        this.source = url;
        clearMovie();
        // An empty url reports state 0 and starts no load.
        if (StringUtils2.isEmpty(url)) {
            showState(0);
            return;
        }
        try {
            SystemClock.uptimeMillis();
            String key = StringUtils2.hashKey(url);
            // First lookup is in the shared image cache by hashed url. A hit is applied at once,
            // and any failure falls through to the loader.
            Bitmap bitmap = ImageCache.getInstance(getContext()).memoryCache.get(key);
            if (bitmap != null) {
                if (SdkLogger.logLevel == 0) {
                    bitmap.getByteCount();
                    SystemClock.uptimeMillis();
                }
                applyBitmap(bitmap);
                return;
            }
        } catch (Throwable ignored) {
        }
        Context context = getContext();
        // Creates the shared loader lazily with the application context, checking again under the
        // class lock.
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context.getApplicationContext());
                }
            }
        }
        ImageLoader fetcher = ImageLoader.instance;
        LoadRequest request = new LoadRequest(this, url);
        long startTime = SystemClock.uptimeMillis();
        String key = StringUtils2.hashKey(url);
        // Second lookup goes through the loader's own cache. On a miss the load runs on the shared
        // executor as an ImageLoadTask, which coalesces requests per key.
        Bitmap cached = fetcher.cache.memoryCache.get(key);
        if (cached != null) {
            SystemClock.uptimeMillis();
            cached.getByteCount();
            if (url.equals(getSource(this))) {
                postBitmap(this, cached);
            }
            return;
        }
        ExecutorHolder.INSTANCE.execute(new ImageLoadTask(fetcher, key, request, url, startTime));
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * Blur stays on for later images too. It sets a RenderEffect now on API 31+, while on older
     * versions applyBitmap blurs each bitmap.
     */
    public final void enableBlur() {
        this.blurEnabled = true;
        applyBlur();
        invalidate();
    }

    public final void setCallback(ProgressCallbackImpl progressCallback) {
        this.callback = progressCallback;
    }

    public final void loadImageFile(String path) {
        File file = new File(path);
        // The key changes whenever the file is rewritten
        String key = "file:" + path + ":" + file.lastModified() + ":" + file.length();
        this.source = key;
        clearMovie();
        // Only an existing, non-empty regular file is decoded; anything else reports state 0.
        if (!StringUtils2.isEmpty(path) && file.exists() && file.isFile() && file.length() > 0L) {
            ExecutorHolder.INSTANCE.execute(new DecodeFileTask(this, key, file, path));
            return;
        }
        showState(0);
    }

    public final void updateStyle() {
        // Applies 10 dp corners and a 0 dp stroke, so onDraw draws no border, then rebuilds the
        // clip for the current size.
        this.cornerRadius = DensityUtils.dpToPx(getContext(), 10);
        this.strokeWidth = DensityUtils.dpToPx(getContext(), 0);
        this.borderPaint.setStrokeWidth(this.strokeWidth);
        this.borderPaint.setColor(Color.TRANSPARENT);
        updateClip(getWidth(), getHeight());
        invalidate();
    }

    private void applyBlur() {
        // RenderEffect exists only on API 31+. Below that this method does nothing and applyBitmap
        // blurs the bitmap instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffect renderEffect = null;
            if (this.blurEnabled && this.blurRadius > 0) {
                float radius = DensityUtils.dpToPx(getContext(), this.blurRadius);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && radius > 0.0f) {
                    renderEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
                }
                setRenderEffect(renderEffect);
                return;
            }
            setRenderEffect(null);
        }
    }

    /**
     * When the view has a size and a positive radius, it clips to its outline through one
     * RoundOutlineProvider created on first use. With no size or no radius, outline clipping is
     * turned off.
     */
    private void updateClip(int width, int height) {
        this.clipPath.reset();
        if (width <= 0 || height <= 0) {
            setClipToOutline(false);
            this.clipEnabled = false;
        } else if (this.cornerRadius > 0.0f) {
            this.clipEnabled = true;
            if (this.outlineProvider == null) {
                RoundOutlineProvider provider = new RoundOutlineProvider(this);
                this.outlineProvider = provider;
                setOutlineProvider(provider);
            }
            setClipToOutline(true);
            // Makes the provider recompute the outline for the new size or radius.
            invalidateOutline();
        } else {
            setClipToOutline(false);
            this.clipEnabled = false;
            if (this.cornerRadius <= 0.0f) {
                return;
            }
            this.clipBounds.set(0.0f, 0.0f, width, height);
            this.clipPath.addRoundRect(this.clipBounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        }
    }

    private void applyBitmap(Bitmap bitmap) {
        Bitmap shown = bitmap;
        clearMovie();
        // Below API 31 there is no RenderEffect, so the bitmap itself is blurred
        if (this.blurEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // With blurRadius 60 the clamps give 60 and then 25, so the bitmap blur always runs at
            // 25 here.
            float max = Math.max(1.0f, this.blurRadius);
            float min = Math.min(25.0f, 0.0f < max ? max : 0.0f);
            shown = BitmapBlur.blur(getContext(), shown, min < 0.0f ? 0.0f : min > 25.0f ? 25.0f : min);
        }
        // The ratio comes from the bitmap actually shown, which blur may have replaced.
        this.aspectRatio = (float) shown.getWidth() / shown.getHeight();
        // Callers may be on a background thread, so the bitmap is set by a posted SetBitmapTask.
        this.handler.post(new SetBitmapTask(this, shown));
    }

    /**
     * Resets the movie fields so onDraw falls back to the drawable. On API 28+ it also stops an
     * AnimatedImageDrawable, ignoring errors from stop.
     */
    private void clearMovie() {
        this.movie = null;
        this.movieStartTime = 0L;
        this.movieDuration = 0;
        Drawable drawable = getDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (drawable instanceof AnimatedImageDrawable)) {
            try {
                ((AnimatedImageDrawable) drawable).stop();
            } catch (Throwable ignored) {
            }
        }
    }

    private void showState(int state) {
        // With no callback nothing is posted. Otherwise the state is delivered on the main thread
        // by ReportValueTask.
        if (this.callback == null) {
            return;
        }
        this.handler.post(new ReportValueTask(this, state));
    }

    /**
     * These static helpers let the tasks in this package read and change the view's private state.
     */
    public static String getSource(QYImageView2 view) {
        return view.source;
    }

    public static void clearMovieOf(QYImageView2 view) {
        view.clearMovie();
    }

    public static void applyBlurOf(QYImageView2 view) {
        view.applyBlur();
    }

    public static void postBitmap(QYImageView2 view, Bitmap bitmap) {
        view.applyBitmap(bitmap);
    }

    public static void postMovie(android.graphics.Movie movie, QYImageView2 view, String source) {
        view.handler.post(new MovieLoadTask(movie, view, source));
    }

    public static void resetMovieTime(QYImageView2 view) {
        view.movieStartTime = 0L;
    }

    public static void setMovie(QYImageView2 view, android.graphics.Movie movie) {
        view.movie = movie;
    }

    public static void setAspectRatio(QYImageView2 view, float ratio) {
        view.aspectRatio = ratio;
    }

    public static int getMovieDuration(QYImageView2 view) {
        return view.movieDuration;
    }

    public static void setMovieDuration(QYImageView2 view, int duration) {
        view.movieDuration = duration;
    }

    public static TaskStateListener getCallback(QYImageView2 view) {
        return view.callback;
    }

    public static Handler getHandler(QYImageView2 view) {
        return view.handler;
    }

    public static float getCornerRadius(QYImageView2 view) {
        return view.cornerRadius;
    }

    public static void showPlaceholder(QYImageView2 view, int state) {
        view.showState(state);
    }

    public static void decodeAndShow(QYImageView2 view, byte[] bytes, String source) {
        // On API 28+ ImageDecoder decodes the bytes whether animated or not. If it fails, control
        // falls through to the Movie and bitmap paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                view.handler.post(new SetDrawableTask(view, drawable, source));
                return;
            } catch (Throwable e) {
                SdkLogger.log("ssp_ImageView2", "decode animated drawable failed, fallback to Movie", e);
            }
        }
        // "GIF87a" or "GIF89a" header
        if (bytes != null && bytes.length >= 6 && bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56 && ((bytes[4] == 55 || bytes[4] == 57) && bytes[5] == 97)) {
            android.graphics.Movie decoded;
            try {
                decoded = android.graphics.Movie.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable e) {
                SdkLogger.log("ssp_ImageView2", "Movie.decodeByteArray failed", e);
                view.showState(0);
                return;
            }
            if (decoded == null) {
                view.showState(0);
                return;
            }
            // GIF bytes that Movie can decode are set up on the main thread by MovieLoadTask.
            view.handler.post(new MovieLoadTask(decoded, view, source));
            return;
        }
        Bitmap bitmap;
        try {
            // Non-GIF bytes, or bytes that fell through from the paths above, are decoded as a
            // bitmap. A null result or an error reports state 0.
            bitmap = ImageLoader.decodeSafely(bytes, null, 0, 0);
        } catch (Throwable e) {
            SdkLogger.log("ssp_ImageView2", "decode bitmap failed: " + source, e);
            view.showState(0);
            return;
        }
        if (bitmap == null) {
            view.showState(0);
        } else if (source.equals(view.source)) {
            view.applyBitmap(bitmap);
        }
    }
}
