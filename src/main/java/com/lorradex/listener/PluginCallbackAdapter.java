/*
 * Receives plugin state changes as the server-side Stub of RemoteStateService, the interface
 * PluginStateForwarder calls, and hands each call to a local StateListener on the thread that
 * delivers it.
 */
package com.lorradex.listener;

import android.os.RemoteException;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.ipc.RemoteStateService;
import com.lorradex.ipc.StateListener;

@ApiLevels(levels = {0, 1, 2208, 3})
public class PluginCallbackAdapter extends RemoteStateService.Stub {

    public final StateListener listener;
    public PluginCallbackAdapter(StateListener listener) {
        this.listener = listener;
    }

    /**
     * 收到插件状态变更通知时调用，转发给监听器
     *
     * @param pluginName 插件名称
     * @param state  插件状态码
     * @param data      携带的附加数据(可能为空字符串)
     * @throws RemoteException 跨进程通信异常
     */
    @Override
    public void onPluginStateChanged(String pluginName, int state, String data) throws RemoteException {
        // With no listener, the notification is dropped and nothing is reported back.
        if(listener!=null){
            listener.onPluginStateChanged(pluginName, state, data);
        }
    }
}
