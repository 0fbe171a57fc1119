package com.lorradex.ipc;

/**
 * Receives plugin state changes delivered through RemoteStateService.
 */
public interface StateListener {
    void onPluginStateChanged(String pluginName, int state, String data);
}
