package com.dz.business.video.interfaces

/**
 * Listener a feed hands to its video holders for their player's callbacks.
 */
interface VideoPlayerListener
