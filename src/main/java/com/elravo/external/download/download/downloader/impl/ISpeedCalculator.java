package com.elravo.external.download.download.downloader.impl;

/**
 * Measures a download's speed from the bytes it receives.
 */
public interface ISpeedCalculator {
    int getAverageSpeed();

    int getInstantSpeed();

    void reset();

    void setCallback(SpeedCallback callback);

    void updateSpeed(int deltaBytes);
}
