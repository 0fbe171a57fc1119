/*
 * Mutable holder for a video's URL, title and autoplay flag, read by VideoSource through static
 * accessors that take the instance as an argument.
 */
package com.oblatix;

public final class VideoConfig {
    public String url;
    public boolean autoPlay;
    public String title;

    public static String getUrl(VideoConfig config) {
        return config.url;
    }

    public static boolean isAutoPlay(VideoConfig config) {
        return config.autoPlay;
    }

    public static String getTitle(VideoConfig config) {
        return config.title;
    }
}
