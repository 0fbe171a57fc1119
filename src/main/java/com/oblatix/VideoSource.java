/*
 * Playback source copied from a VideoConfig; construction throws a NullPointerException when the
 * URL is null or empty, so a newly built instance always holds a non-empty URL.
 */
package com.oblatix;

import android.text.TextUtils;

public final class VideoSource {
    public String url;
    public String title;
    public boolean autoPlay;

    public VideoSource(VideoConfig config) {
        super();
        this.url = VideoConfig.getUrl(config);
        this.title = VideoConfig.getTitle(config);
        this.autoPlay = VideoConfig.isAutoPlay(config);
        if (TextUtils.isEmpty(this.url)) {
            throw new NullPointerException("播放地址为空");
        }

        this.setUrl(this.url);
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
