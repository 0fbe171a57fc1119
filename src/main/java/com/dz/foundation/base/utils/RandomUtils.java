/*
 * Random helpers that create a new java.util.Random on every call.
 */
package com.dz.foundation.base.utils;

import java.util.Random;

public class RandomUtils {

    public static String randomString(int len) {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer stringBuffer = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            // Each character is drawn uniformly from the 62 digits and ASCII letters; a len of 0
            // or less gives an empty string.
            stringBuffer.append(chars.charAt(random.nextInt(chars.length())));
        }
        return stringBuffer.toString();
    }

    public static int randomInt(int max, int min) {
        // The result lies in [min, max); for example, randomInt(10, 3) gives 3 to 9. max must
        // exceed min, or nextInt throws IllegalArgumentException.
        return new Random().nextInt(max - min) + min;
    }

}
