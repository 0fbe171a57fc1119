package com.velmera.media.adapter;

/**
 * Banner format adapter.
 */
public interface VelmeraBannerAdAdapter extends VelmeraFormatAdapter {
}
