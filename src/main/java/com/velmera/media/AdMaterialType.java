package com.velmera.media;

public enum AdMaterialType {
    IMAGE,
    MULTIPLE_IMAGE,
    VIDEO
}
