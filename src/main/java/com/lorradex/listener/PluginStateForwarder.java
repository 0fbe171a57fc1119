/*
 * Narrows plugin state callbacks from the superclass to codes 5, 6 and 7. Each of those is sent to
 * a RemoteStateService with its first extra argument as text. hostId is kept only for getHostId
 * and is not sent with the state.
 */
package com.lorradex.listener;

import android.os.RemoteException;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.ipc.RemoteStateService;
import com.bytedance.pangle.ZeusPluginStateListener;

@ApiLevels(levels = {0, 1, 2208, 18})
public class PluginStateForwarder extends ZeusPluginStateListener {
    public final RemoteStateService callback;
    public final int hostId;
    public PluginStateForwarder(RemoteStateService callback,int hostId) {
        this.callback = callback;
        this.hostId = hostId;
    }

    @Override
    public void onStateChangeOnCurThread(String pluginName, int state, Object... args) {
        // 只转发状态码 5、7、6
        if(state==5
                ||state==7
                ||state==6){
            try {
                // With no args the data is "", and a null first arg becomes "null" through
                // String.valueOf.
                String data = args != null && args.length > 0 ? String.valueOf(args[0]):"";
                callback.onPluginStateChanged(pluginName, state, data);
            } catch (RemoteException e) {
            }
        }
    }

    public int getHostId() {
        return hostId;
    }

}
