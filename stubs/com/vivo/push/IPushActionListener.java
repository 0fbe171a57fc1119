// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): the answer to turning push on.
package com.vivo.push;

public interface IPushActionListener {
    /** state 0: done; any other value: the reason it failed. */
    void onStateChanged(int state);
}
