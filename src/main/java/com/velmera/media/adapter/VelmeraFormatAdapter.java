package com.velmera.media.adapter;

/**
 * What every format adapter offers besides loading and showing.
 */
public interface VelmeraFormatAdapter {
    boolean isReady();

    void destroy();
}
