package com.lorradex.config;

/**
 * The ad rendering a playback or report belongs to.
 */
public class RenderContext {
}
