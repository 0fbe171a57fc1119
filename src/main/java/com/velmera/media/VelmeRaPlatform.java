package com.velmera.media;

/**
 * The ad networks a bid can be won by. A label that names none of them is Other.
 */
public enum VelmeRaPlatform {
    Oblatix("oblatix"),
    Sigmob("sigmob"),
    FL("fl"),
    Other("other");

    private final String label;

    VelmeRaPlatform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static VelmeRaPlatform getByLabel(String label) {
        for (VelmeRaPlatform platform : values()) {
            if (platform.label.equalsIgnoreCase(label)) {
                return platform;
            }
        }
        return Other;
    }
}
