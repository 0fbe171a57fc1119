package com.lorradex.media;

/**
 * The media a playback session plays.
 */
public class MediaInfo {
}
