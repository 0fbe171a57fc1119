package com.lorradex.core;

import com.lorradex.net.NetworkClient;

/**
 * The library's shared services.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final NetworkClient networkClient = new NetworkClient();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }
}
