package com.lorradex.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Cross-process callback for plugin state changes. Stub is the receiving side; within one process
 * the Stub is called directly.
 */
public interface RemoteStateService extends IInterface {
    void onPluginStateChanged(String pluginName, int state, String data) throws RemoteException;

    abstract class Stub extends Binder implements RemoteStateService {
        private static final String DESCRIPTOR = "com.lorradex.ipc.RemoteStateService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
