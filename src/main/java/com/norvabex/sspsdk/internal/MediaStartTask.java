package com.norvabex.sspsdk.internal;

/**
 * The type Media player start runnable.
 */
public final class MediaStartTask implements Runnable {
    /**
     * Media player wrapper.
     */
    public final MediaPlayerWrapper player;

    /**
     * MediaPlayerWrapper start runnable.
     *
     * @param player the media player wrapper
     */
    public MediaStartTask(MediaPlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void run() {
        // A start failure goes through onError with codes -1 and 0, so it follows the player's
        // normal error path.
        try {
            if (player.mediaPlayer != null) {
                player.mediaPlayer.start();
            }
        } catch (Exception e) {
            Logger3.error("ssp_media", player.tag + ", start: ", e);
            player.onError(player.mediaPlayer, -1, 0);
        }
    }
}
