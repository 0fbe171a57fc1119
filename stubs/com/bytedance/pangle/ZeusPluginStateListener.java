/* Stand-in for the Pangle plugin framework (com.bytedance.pangle, not served by any registry): the
 * listener the framework calls when a plugin's state changes. */
package com.bytedance.pangle;

public abstract class ZeusPluginStateListener {
    public abstract void onStateChangeOnCurThread(String pluginName, int state, Object... args);
}
