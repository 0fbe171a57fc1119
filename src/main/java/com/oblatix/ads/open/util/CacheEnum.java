package com.oblatix.ads.open.util;

/** Which cache folder a downloaded ad resource lives in (FileCache reads by ordinal: image 0, video 1). */
public enum CacheEnum {
    IMAGE,
    VIDEO
}
