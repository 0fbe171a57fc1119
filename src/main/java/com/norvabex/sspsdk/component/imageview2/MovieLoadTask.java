/*
 * Applies a decoded Movie to a QYImageView2, but only if the view's current source still equals
 * the url the movie was loaded for, so a view reused for another image is left alone. It then
 * drops any earlier movie and drawable, installs the new movie with a reset clock and a positive
 * duration, and sets the aspect ratio from the movie size. It finishes with blur, placeholder
 * state 1 and a redraw.
 */
package com.norvabex.sspsdk.component.imageview2;

import android.graphics.Movie;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 设置电影的任务
 */
@NBSInstrumented
public final class MovieLoadTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final QYImageView2 view;
    public final String url;
    public final Movie movie;

    public MovieLoadTask(Movie movie, QYImageView2 view, String url) {
        this.view = view;
        this.url = url;
        this.movie = movie;
    }


    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (!url.equals(QYImageView2.getSource(view))) {
            // 如果View 已经被复用为加载其它图片了，则跳过
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        QYImageView2.clearMovieOf(view);
        // Clearing the drawable leaves the movie as the only image content the view holds.
        view.setImageDrawable(null);
        QYImageView2.setMovie(view, movie);
        QYImageView2.resetMovieTime(view);
        QYImageView2.setMovieDuration(view, movie.duration());
        // A duration of zero or below is replaced by 1000, so the stored duration is always
        // positive afterwards; for example, a movie whose duration() returns 0 ends up with 1000.
        if (QYImageView2.getMovieDuration(view) <= 0) {
            QYImageView2.setMovieDuration(view, 1000);
        }

        // 设定宽高比
        int w = movie.width();
        int h = movie.height();
        // The ratio is set only when both sides are positive, which avoids dividing by zero; for
        // example, a 300x200 movie gives 1.5.
        if (w > 0 && h > 0) {
            float aspectRatio = ((float) w) / ((float) h);
            QYImageView2.setAspectRatio(view, aspectRatio);
        }
        QYImageView2.applyBlurOf(view);
        QYImageView2.showPlaceholder(view, 1);
        view.invalidate();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
