/*
 * Builds 16-character IDs: eight characters from the clock, then eight random lowercase letters.
 */
package com.velmera.utils;

import java.util.Random;

public class FlagUtils {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();

    public static String generateHybridUUID() {
        // 时间戳取模后转 36 进制并右侧补零到 8 位 + 8 位随机小写字母
        long timePart = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        // The value stays below 100,000,000, so its base-36 form has at most 6 digits and gets at
        // least two trailing zeros.
        String timeBase36 = Long.toString(timePart % 100000000, 36);
        return String.format("%-8s", timeBase36).replace(' ', '0') + sb;
    }

    public static long getBidingTime() {
        return System.currentTimeMillis();
    }

}
