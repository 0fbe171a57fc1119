package com.velmera.sdk;

/**
 * How the host starts the SDK: its application id, the ad server's address (a setting of the host,
 * none by default), the privacy controller and the debug switch.
 */
public class VelmeraInitConfig {
    private final String applicationId;
    private String serverUrl;
    private VelmeraCustomController customController;
    private boolean debug;

    private VelmeraInitConfig(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() { return applicationId; }

    public String getServerUrl() { return serverUrl; }

    public VelmeraCustomController getCustomController() { return customController; }

    public boolean isDebug() { return debug; }

    public static class Builder {
        private final VelmeraInitConfig config;

        public Builder(String applicationId) {
            config = new VelmeraInitConfig(applicationId);
        }

        public Builder setServerUrl(String serverUrl) { config.serverUrl = serverUrl; return this; }

        public Builder setCustomController(VelmeraCustomController controller) { config.customController = controller; return this; }

        public Builder setDebug(boolean debug) { config.debug = debug; return this; }

        public VelmeraInitConfig build() {
            return config;
        }
    }
}
