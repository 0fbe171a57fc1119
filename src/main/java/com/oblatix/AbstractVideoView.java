/*
 * Contract for a FrameLayout that hosts an ad video: subclasses pause, react to integer player
 * states, and hold a VideoSource and a PtgCoreVideo; the only constructor passes no attributes, so
 * instances are built in code.
 */
package com.oblatix;

import android.content.Context;
import android.widget.FrameLayout;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

public abstract class AbstractVideoView extends FrameLayout {
    public AbstractVideoView(Context context) {
        super(context, null, 0);
    }

    public abstract void onPause();

    public abstract void onPlayerStateChanged(int arg1);

    public abstract VideoSource getInfo();

    public abstract PtgCoreVideo getVideoPlayer();

    public abstract void setInfo(VideoSource arg1);

    public abstract void setVideoPlayer(PtgCoreVideo arg1);

}
