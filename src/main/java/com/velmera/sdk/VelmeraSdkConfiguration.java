package com.velmera.sdk;

import android.app.Application;

import com.velmera.media.Logger;

/**
 * The SDK's process-wide state: the application, the logger and whether initialization finished.
 */
public class VelmeraSdkConfiguration {
    public static final VelmeraSdkConfiguration Instance = new VelmeraSdkConfiguration();

    private static volatile Application application;

    public Logger logger = new Logger(false);
    private volatile boolean init;
    private volatile boolean debug;
    private volatile VelmeraCustomController customController;

    public static Application getApplication() {
        return application;
    }

    static void setApplication(Application app) {
        application = app;
    }

    public boolean isInit() {
        return init;
    }

    void setInit(boolean init) {
        this.init = init;
    }

    public boolean isDebug() {
        return debug;
    }

    public VelmeraCustomController getCustomController() {
        return customController;
    }

    void apply(VelmeraInitConfig config) {
        debug = config.isDebug();
        customController = config.getCustomController();
        logger = new Logger(debug);
    }
}
