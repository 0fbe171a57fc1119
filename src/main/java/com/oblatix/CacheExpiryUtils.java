/*
 * Decides whether cached bytes carry an expiry header that has passed. The expected header is a
 * 13-character start time in milliseconds, a '-' at index 13, then the expiry in seconds up to the
 * first space. validisContainsExpiryField slices both fields out with subBytes. isExpired then
 * compares start + expiry * 1000 with the current time.
 */
package com.oblatix;

public abstract class CacheExpiryUtils {

    public static boolean isExpired(byte[] data) {
        String[] fields = validisContainsExpiryField(data);
        boolean validExpiry = false;
        if (fields != null && fields.length == 2) {
            String t = fields[0];
            while (t.startsWith("0")) {
                t = t.substring(1, t.length()); //去除可能存在的冗余零
            }

            Long headTime = Long.valueOf(t);
            Long expiry = Long.valueOf(fields[1]);
            // Example: a start of 1000000000000 with an expiry of 60 counts as expired once the
            // clock passes 1000000060000; bytes without a valid header are never reported expired.
            if (System.currentTimeMillis() > headTime + expiry * 1000) {
                validExpiry = true;
            }
        }

        return validExpiry;
    }

    //缓存文件是否包含过期时间信息字段，若有，自字节流中截取出过期时间和缓存文件最初的标记时间
    private static String[] validisContainsExpiryField(byte[] caches) {
        String[] expiryInfo = null;

        //如果字节长度不超过15，则不可能满足字段要求
        boolean maybe = caches != null && caches.length > 15 && caches[13] == '-';
        int idx = -1;
        if (maybe) {
            int i = 0;
            for (byte b : caches) {
                if (b == ' ') {
                    idx = i;
                    break;
                }
                i++;
            }
            // The space must come after index 14 so that the expiry field, running from index 14
            // to the space, holds at least one byte.
            maybe = idx > 14;
        }
        if (maybe) {
            //吸纳在截取到时间和过期时间
            byte[] initT = subBytes(caches, 0, 13);
            String initTime = new String(initT);

            int endIdx = -1;
            int index = 0;
            for (byte b : caches) {
                if (b == ' ') {
                    endIdx = index;
                    break;
                }
                index++;
            }
            byte[] sub = subBytes(caches, 14, endIdx);
            String expiryTime = new String(sub);

            expiryInfo = new String[]{initTime, expiryTime};
        }

        return expiryInfo;
    }

    /**
     * Copies data[start, end) into a new array of length end - start, leaving its tail zero if end
     * runs past the data; a negative length throws IllegalArgumentException.
     */
    public static byte[] subBytes(byte[] data, int start, int end) {
        int cpLen = end - start;
        if (cpLen < 0) {
            throw new IllegalArgumentException("" + start + " > " + end);
        }
        byte[] cpData = new byte[cpLen];
        System.arraycopy(data, start, cpData, 0, Math.min(data.length - start, cpLen)); //NOSONAR
        return cpData;
    }
}
