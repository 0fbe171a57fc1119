package com.elravo.external.download.download.downloader.impl;

public interface SpeedCallback {
    void onSpeedChanged();
}
