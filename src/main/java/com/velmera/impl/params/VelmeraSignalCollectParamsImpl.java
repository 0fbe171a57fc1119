package com.velmera.impl.params;

/**
 * Parameters of a signal collection.
 */
public class VelmeraSignalCollectParamsImpl {
}
