package com.velmera.media.adapter.listener;

/**
 * Receives the bidding signals an adapter collects.
 */
public interface VelmeraSignalCollectListener {
}
